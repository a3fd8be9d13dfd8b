/*
 * Lists the user's messages page by page, each row showing title, content and creation time.
 * initView sets up a vertical list and the empty text. loadData builds the signed query for the
 * current page and hands the request to the inherited sendPage.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.bean.net.MessageItem;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * Paged message_list.
 */
public class MessageFragment extends BaseListFragment<MessageItem> {

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new BaseQuickAdapter<MessageItem, BaseViewHolder>(R.layout.item_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, MessageItem item) {
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_content, item.content)
                        .setText(R.id.tv_time, item.createtime);
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
        setEmptyView("暂无消息");
    }

    @Override
    public void loadData() {
        // Runs the base class's loading step before page is read for the query.
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", page + "");
        map.put("count", PageSize + "");
        // Added after every other parameter; because TreeMap orders the keys, the signed string is
        // "count=...&page=...&user_id=...".
        map.put("sign", SignUtil.getMd5(map));
        sendPage(ApiManager.getService().getMessageList(map));
    }
}
