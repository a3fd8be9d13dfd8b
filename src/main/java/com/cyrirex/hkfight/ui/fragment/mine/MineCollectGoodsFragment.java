/*
 * Lists the goods the user has collected in a two-column grid, loaded by one signed request that
 * asks for collection type "1". When a RemoveCollect event arrives the fragment refreshes, so a
 * removed item leaves the list.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.GirdSpace;

import java.util.TreeMap;

public class MineCollectGoodsFragment extends BaseListFragment<HomeGoods> {
  @Override
  public void initView(Bundle savedInstanceState) {
    mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,2));
    // The 12 dp spacing is converted to pixels for the current screen before it reaches the
    // decoration.
    mRecyclerView.addItemDecoration(new GirdSpace(DpUtil.dip2px(mActivity, 12), 2, 0, true));
    mAdapter = new HomeGoodsAdapter1();
    mAdapter.bindToRecyclerView(mRecyclerView);
    // Paging is off, so only the requested page is shown.
    mAdapter.setEnableLoadMore(false);
    setEmptyView("暂无收藏");
  }

  @Override
  public void loadData() {
    super.loadData();
    TreeMap<String, String> map = new TreeMap<>();
    map.put("user_id", GlobalParam.getUserId());
    // Type "1" selects collected goods; MineCollectShopFragment sends "2" for shops.
    map.put("collections_type", "1");
    map.put("count", PageSize + "");
    map.put("page", page + "");
    // The signature is taken over the sorted map before sign itself is added.
    map.put("sign", SignUtil.getMd5(map));


    new RxHttp<BaseListResult<HomeGoods>>()
        .send(ApiManager.getService().getCollectList(map),
            new Response<BaseListResult<HomeGoods>>(isLoad, mActivity) {
              @Override
              public void onSuccess(BaseListResult<HomeGoods> result) {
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
    // A RemoveCollect event reloads the list, whichever item it was about.
    if (event instanceof RemoveCollect) {
      onRefresh();
    }
  }
}
