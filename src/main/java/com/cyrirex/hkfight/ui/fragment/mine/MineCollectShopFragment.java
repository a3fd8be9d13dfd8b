/*
 * Shows a list of merchants in one of three modes, picked by the type argument: the full merchant
 * list, a second list from getMerchantVirtualList, or the user's collected shops. newInstance
 * stores the type in the arguments. initView reads it, sets up the list, the title bar and the
 * empty text, and then loadData sends the signed request for that mode. Results go to the base
 * class through setData, and errors go through onErrorResult and showError.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyrirex.hkfight.adapter.recycleview.ShopAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.MerchanBean;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.LinearSpace;
import com.kd.dfyh.R;

import java.util.TreeMap;

public class MineCollectShopFragment extends BaseListFragment<MerchanBean> {

  /**
   * Values for the type argument; initView and loadData branch on them.
   */
  public static final int LIST = 0;
  public static final int COLLECT = 1;
  public static final int SHEJI = 3;
  public static final int EXPIRED = 2;

  @BindView(R.id.ll_title)
  LinearLayout llTitle;

  /**
   * Set once in initView from the arguments; loadData and onEvent read it.
   */
  private int type;

  /**
   * Keeping the type in the arguments bundle lets the framework restore it when it recreates the
   * fragment.
   */
  public static MineCollectShopFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    MineCollectShopFragment fragment = new MineCollectShopFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // Needs arguments from newInstance; a fragment built another way has none and fails here.
    type = getArguments().getInt("type");
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mRecyclerView.addItemDecoration(new LinearSpace(DpUtil.dip2px(mActivity, 8)));
    mAdapter = new ShopAdapter();
    mAdapter.bindToRecyclerView(mRecyclerView);
    // LIST and SHEJI show the title bar with the same empty text; COLLECT hides it and shows the
    // collection empty text.
    if (type == LIST) {
      llTitle.setVisibility(View.VISIBLE);
      setEmptyView("暂无数据");
    } else if (type == SHEJI) {
      llTitle.setVisibility(View.VISIBLE);
      setEmptyView("暂无数据");
    } else if (type == COLLECT) {
      llTitle.setVisibility(View.GONE);
      setEmptyView("暂无收藏");
    }
    // The request can only be chosen once type is set, so it is started here, after that step.
    loadData();
  }

  @Override
  public void loadData() {
    super.loadData();
    if (type == LIST) {
      getMerchantList();
    } else if (type == SHEJI) {
      getMerchantVirtualList();
    } else if (type == COLLECT) {
      getCollectMerchant();
    }
  }

  /**
   * The public merchant list sends only paging and the signature, with no user id.
   */
  private void getMerchantList() {
    TreeMap<String, String> map = new TreeMap<>();
    map.put("count", PageSize + "");
    map.put("page", page + "");
    map.put("sign", SignUtil.getMd5(map));

    new RxHttp<BaseListResult<MerchanBean>>()
        .send(ApiManager.getService().getMerchantList(map),
            new Response<BaseListResult<MerchanBean>>(isLoad, mActivity) {
              @Override
              public void onSuccess(BaseListResult<MerchanBean> result) {
                showContent();
                setData(result.data);
              }

              @Override
              public void onError(Throwable e) {
                onErrorResult(e);
              }

              @Override
              public void onErrorShow(String msg) {
                showError(msg);
              }
            });
  }

  /**
   * Same parameters as getMerchantList, sent to getMerchantVirtualList for the SHEJI mode.
   */
  private void getMerchantVirtualList() {
    TreeMap<String, String> map = new TreeMap<>();
    map.put("count", PageSize + "");
    map.put("page", page + "");
    map.put("sign", SignUtil.getMd5(map));

    new RxHttp<BaseListResult<MerchanBean>>()
        .send(ApiManager.getService().getMerchantVirtualList(map),
            new Response<BaseListResult<MerchanBean>>(isLoad, mActivity) {
              @Override
              public void onSuccess(BaseListResult<MerchanBean> result) {
                showContent();
                setData(result.data);
              }

              @Override
              public void onError(Throwable e) {
                onErrorResult(e);
              }

              @Override
              public void onErrorShow(String msg) {
                showError(msg);
              }
            });
  }

  private void getCollectMerchant() {
    TreeMap<String, String> map = new TreeMap<>();
    map.put("user_id", GlobalParam.getUserId());
    // Type "2" selects collected shops; collected goods use "1".
    map.put("collections_type", "2");
    map.put("count", PageSize + "");
    map.put("page", page + "");
    // Hashing happens before sign is put, so the signature covers the sorted collections_type,
    // count, page and user_id entries.
    map.put("sign", SignUtil.getMd5(map));

    new RxHttp<BaseListResult<MerchanBean>>()
        .send(ApiManager.getService().getCollectMerchantList(map),
            new Response<BaseListResult<MerchanBean>>(isLoad, mActivity) {
              @Override
              public void onSuccess(BaseListResult<MerchanBean> result) {
                showContent();
                setData(result.data);
              }

              @Override
              public void onError(Throwable e) {
                onErrorResult(e);
              }

              @Override
              public void onErrorShow(String msg) {
                showError(msg);
              }
            });
  }

  @Override
  public void onEvent(Object event) {
    super.onEvent(event);
    // A shop un/collected on its page changes the collection list.
    if (type == COLLECT && event instanceof RemoveCollect) {
      // Only the collection mode reloads; the other modes ignore the event.
      onRefresh();
    }
  }

  @Override
  public int setLayout() {
    // This layout holds ll_title, which the view binding finds and assigns to llTitle.
    return R.layout.fragment_merchantlist;
  }
}
