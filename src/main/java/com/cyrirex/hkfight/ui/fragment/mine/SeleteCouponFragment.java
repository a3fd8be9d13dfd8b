/*
 * Lets the user pick a coupon for an order being submitted and hands the choice back to the
 * calling screen. newInstance stores the SubmitOrder in the arguments. loadData reads it, sends a
 * signed request for the coupons the user can apply to that order, and marks the coupon the order
 * already carries. Tapping a row returns that coupon, and the no-use button returns a new empty
 * CouponsBean; both set RESULT_OK with a couponsBean extra and finish the host activity.
 */
package com.cyrirex.hkfight.ui.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.recycleview.SeleteCoupondapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.net.CouponsBean;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

public class SeleteCouponFragment extends BaseListFragment<CouponsBean> {


  public static SeleteCouponFragment newInstance(SubmitOrder submitOrder) {

    Bundle args = new Bundle();
    args.putParcelable("submitOrder",submitOrder);
    SeleteCouponFragment fragment = new SeleteCouponFragment();
    fragment.setArguments(args);
    return fragment;
  }
  @Override
  public void initView(Bundle savedInstanceState) {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mAdapter = new SeleteCoupondapter();
    mAdapter.bindToRecyclerView(mRecyclerView);
  }

  @Override
  public void loadData() {
    // The order must be in the arguments and must have a category, or this method throws.
    SubmitOrder submitOrder = getArguments().getParcelable("submitOrder");
    super.loadData();
    TreeMap<String, String> map = new TreeMap<>();
    map.put("user_id", GlobalParam.getUserId());
    map.put("category", submitOrder.category);
    // Category "1" sends the carts and sets product id and quantity to "0". Any other category
    // sends a single product id and quantity and no carts.
    if (submitOrder.category.equals("1")) {
      map.put("carts", submitOrder.carts);
      map.put("choose_product_id", "0");
      map.put("num", "0");
    } else {
      map.put("choose_product_id", submitOrder.choose_product_id);
      map.put("num", submitOrder.num);
    }
    // No page or count is sent, so one response holds the full list.
    map.put("sign", SignUtil.getMd5(map));

    new RxHttp<BaseListResult<CouponsBean>>()
        .send(ApiManager.getService().getUserAble(map),
            new Response<BaseListResult<CouponsBean>>(isLoad, mActivity) {
              @Override
              public void onSuccess(BaseListResult<CouponsBean> result) {
                showContent();
                // Pre-check the coupon already chosen for this order
                for (CouponsBean bean : result.data) {
                  // An empty id skips the marking, and a non-numeric one makes parseInt throw. For
                  // example, "12" checks the coupon whose id is 12.
                  if (!TextUtils.isEmpty(submitOrder.my_coupons_id)) {
                    if(bean.my_coupons_id ==Integer.parseInt(submitOrder.my_coupons_id)){
                      bean.isCheck = true;
                    }
                  }
                }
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
  public void initListener() {
    super.initListener();
    // Paging is off to match the single unpaged request.
    mAdapter.setEnableLoadMore(false);
    mAdapter.setOnItemClickListener((adapter, view, position) -> {
      // No header is added here, so the click position indexes getData directly.
      CouponsBean couponsBean = (CouponsBean) mAdapter.getData().get(position);
      Intent intent = new Intent();
      intent.putExtra("couponsBean",couponsBean);
      // The result goes to whoever started the host activity for a result, and finish closes the
      // picker.
      mActivity.setResult(Activity.RESULT_OK,intent );
      mActivity.finish();
    });
  }

  // Returns an empty coupon to signal that no coupon is used
  @OnClick(R.id.tv_btn_nouse)
  public void onClick() {
    CouponsBean couponsBean = new CouponsBean();
    Intent intent = new Intent();
    intent.putExtra("couponsBean",couponsBean);
    mActivity.setResult(Activity.RESULT_OK,intent );
    mActivity.finish();
  }

  @Override
  public int setLayout() {
    // The layout holds tv_btn_nouse, which the view binding wires to onClick.
    return R.layout.fragment_selete_coupon;
  }
}
