/*
 * Lists the comments of one product one page at a time. initView reads the "id" argument and sets
 * up a vertical list with CommentAdapter and an empty-state message. loadData signs the user id,
 * that id as choose_product_id, PageSize and page, and passes the request to sendPage.
 */
package com.cyrirex.hkfight.ui.fragment.goods;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.CommentAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.bean.CommentItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * Third goods-detail page: the product's comments (goods_evaluation_list), paged.
 */
public class CommentFragment extends BaseListFragment<CommentItem> {

    /**
     * Read from the "id" argument; getArguments() must be non-null, and a missing key gives 0,
     * which is then sent as the product id.
     */
    private int id;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The base setup runs before this fragment reads its argument and replaces the layout
        // manager and adapter.
        super.initView(savedInstanceState);
        id = getArguments().getInt("id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new CommentAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无评价");
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("choose_product_id", id + "");
        map.put("count", PageSize + "");
        map.put("page", page + "");
        // The sign is put last, over all four keys; TreeMap keeps them sorted whatever order they
        // were added in.
        map.put("sign", SignUtil.getMd5(map));
        sendPage(ApiManager.getService().getCommentList(map));
    }
}
