/*
 * Shows one merchant's details, a coupon list and a paged two-column goods grid. The merchant_id
 * comes from the launch Intent. loadData sends a signed request with the current page and sort,
 * fills the header from the reply, and passes the goods to setData. setData replaces or appends
 * them and sets the load-more state. The filter callbacks change sort, reset page to 0 and reload,
 * and load-more raises page before calling loadData. This shared page/sort state is what each
 * request reads.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyrirex.hkfight.adapter.recycleview.CouponReceiveInShopAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoods;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;

import java.util.List;
import java.util.TreeMap;

public class MerchantDetailActivity   extends BaseActivity implements OnFilterListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rv_coupon)
    RecyclerView rv_coupon;


    /**
     * page is zero-based. size is the request count and also the full-page threshold in setData.
     * sort holds the code sent to the server.
     */
    private int page = 0;
    private int size = 10;
    private String sort = "0";
    @BindView(R.id.rootView)
    StickyNestedScrollLayout rootView;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.filter_view)
    FilterView filter_view;

    private CouponReceiveInShopAdapter mAdapter;

    /**
     * Is -1 when the Intent has no merchant_id extra.
     */
    private int merchant_id;

    public static void launch(Activity activity,int merchant_id){
        Intent intent = new Intent(activity,MerchantDetailActivity.class);
        intent.putExtra("merchant_id",merchant_id);
        activity.startActivity(intent);
    }
    HomeGoodsAdapter1 goodsAdapter;

    @Override
    public void initView(Bundle saveInstanceState) {
        merchant_id = getIntent().getIntExtra("merchant_id",-1);
        rootView.setHeaderRetainHeight(DpUtil.dip2px(mActivity,45));

        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        goodsAdapter = new HomeGoodsAdapter1();
        recyclerView.setAdapter(goodsAdapter);

        GirdSpace girdSpace = new GirdSpace(DpUtil.dip2px(mContext,10),2,0,true);
        recyclerView.addItemDecoration(girdSpace);

        rv_coupon.setLayoutManager(new LinearLayoutManager(mActivity));
        // Coupons use a separate adapter, bound directly to rv_coupon.
        mAdapter = new CouponReceiveInShopAdapter(0);
        mAdapter.bindToRecyclerView(rv_coupon);
    }

    @Override
    public void loadData() {
        super.loadData();

        // TreeMap keeps the keys sorted. The sign is computed over all other entries and must be
        // put last so it is not part of its own input.
        TreeMap<String, String> params = new TreeMap();
        params.put("user_id", GlobalParam.getUserId());
        params.put("count",size+"");
        params.put("page",page+"");
        params.put("merchant_id",merchant_id+"");
        params.put("sort",sort+"");
        params.put("type_child_ids","");


        params.put("sign", SignUtil.getMd5(params));

        new RxHttp<BaseResult<MerchanDetail>>().send(ApiManager.getService().getMerchantInfo(params), new Response<BaseResult<MerchanDetail>>(isLoad,mActivity) {
            @Override
            public void onSuccess(BaseResult<MerchanDetail> result) {
                // Every successful page, not only the first, refreshes the title and merchant
                // header.
                showContent();
                MerchanDetail merchanDetail = result.data;

                setBackTitle(merchanDetail.merchant_name);
                tvName.setText(merchanDetail.merchant_name);
                tvTag.setText(merchanDetail.getTagName());

                // The tag icon is shown only when the merchant's coupons flag is true.
                ivTag.setVisibility(merchanDetail.coupons?View.VISIBLE:View.GONE);

                tvTime.setText("营业时间:"+merchanDetail.business_hours);

                tvAddress.setText("地址:"+merchanDetail.address);
                tvExplain.setText(merchanDetail.desc);
                setData(page==0, merchanDetail.chooseProductViewList);
            }

            // If a later page fails, page is stepped back so the next load-more asks for the same
            // page again.
            @Override
            public void onErrorShow(String message) {
                if (page > 0) {
                    page--;
                    goodsAdapter.loadMoreFail();
                }
                showError(message);
            }
        });
    }
    /**
     * A null list counts as 0 items. With size 10, a reply of 10 calls loadMoreComplete, and a
     * reply of 7 calls loadMoreEnd. isRefresh is true on page 0, so that call hides the
     * end-of-data footer there. An empty later page appends nothing but still ends paging.
     */
    protected void setData(boolean isRefresh, List<HomeGoods> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            goodsAdapter.setNewData(data);
        } else {
            if (size > 0) {
                goodsAdapter.addData(data);
            }
        }
        if (size < this.size) {
            //第一页如果不够一页就不显示没有更多数据布局
            goodsAdapter.loadMoreEnd(isRefresh);
        } else {
            goodsAdapter.loadMoreComplete();
        }
        // Marks that data has arrived once. The next request passes this to Response.
        isLoad = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    public void initListener() {
        filter_view.setOnFilterListener(this);
        // Moves to the next page before requesting it. onErrorShow steps back if the request
        // fails.
        goodsAdapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
    }

    @Override
    public void onComplex() {
        // Scrolls the sticky layout down by the header row's measured height, then reloads from
        // page 0 with sort "0".
        rootView.scrollTo(0, ll_root.getMeasuredHeight());

        sort = "0";
        page = 0;
        loadData();
    }

    /**
     * Price ascending sends sort "4" and descending sends "3", starting again from page 0.
     */
    @Override
    public void onPrice(boolean isUp) {
        if (isUp) {
            sort = "4";
        } else {
            sort = "3";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());

    }

    /**
     * Only scrolls. The chosen category is not sent, and no reload happens.
     */
    @Override
    public void onCategray(String categray) {
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    /**
     * Sales ascending sends sort "2" and descending sends "1", starting again from page 0.
     */
    @Override
    public void onSaleVolume(boolean isUp) {
        if (isUp) {
            sort = "2";
        } else {
            sort = "1";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());

    }
}
