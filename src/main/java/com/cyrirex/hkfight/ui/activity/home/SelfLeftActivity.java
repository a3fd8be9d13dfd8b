/*
 * Shows one product zone in one of three modes, chosen by an int extra. The two pick-up modes show
 * a search bar, a zone panel, a filter bar and a two-column grid; the hot-sale mode shows a
 * single-column list and hides the filter bar. loadData sends the zone, paging, sort and category
 * parameters with a signature. The reply fills a banner, the zone image and the description, then
 * hands one of two product lists to the inherited list handling. Filter callbacks change sort or
 * category, reset page to 0 and reload; load-more increments page and reloads.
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
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.recycleview.HomeGoodsAdapter1;
import com.cyrirex.hkfight.adapter.recycleview.HotSellAdapter;
import com.cyrirex.hkfight.base.BaseListActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.net.ZooeInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnFilterListener;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FilterView;
import com.cyrirex.hkfight.weight.GirdSpace;
import com.cyrirex.hkfight.weight.StickyNestedScrollLayout;
import com.kd.dfyh.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;
import java.util.TreeMap;

public class SelfLeftActivity extends BaseListActivity implements OnFilterListener {
    /**
     * Zone id from the launch intent; every request sends it as zone_id.
     */
    private String zooe_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selflift_detail;
    }
    /**
     * Values of the "type" extra. They also choose which adapter initView creates and which list
     * from the reply loadData shows.
     */
    public static final int TRICK = 0;
    public static final int HOT = 1;
    public static final int HOME = 2;
    private int type = 0;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rootView)
    StickyNestedScrollLayout rootView;
    @BindView(R.id.tv_complex)
    TextView tv_complex;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.ll_zooe)
    NestedScrollView llZooe;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.filter_view)
    FilterView filter_view;


    /**
     * position is stored as the "type" extra, so callers pass TRICK, HOT or HOME.
     */
    public static void launch(Activity mActivity, int position, String zoneId) {
        Intent intent = new Intent(mActivity, SelfLeftActivity.class);
        intent.putExtra("type", position);
        intent.putExtra("zooe_id", zoneId);
        mActivity.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing extra gives 0, which is TRICK.
        type = getIntent().getIntExtra("type", 0);
        zooe_id = getIntent().getStringExtra("zooe_id");
        if (type == TRICK) {
            setBackTitle("屯门自提");
            ll_search.setVisibility(View.VISIBLE);
            llZooe.setVisibility(View.VISIBLE);
            filter_view.setVisibility(View.VISIBLE);
        } else if (type == HOME) {
            setBackTitle("上水自提");
            ll_search.setVisibility(View.VISIBLE);
            llZooe.setVisibility(View.VISIBLE);
            filter_view.setVisibility(View.VISIBLE);
        } else if (type == HOT) {
            setBackTitle("商品热卖专区");
            filter_view.setVisibility(View.GONE);
        }
        if (type == TRICK || type == HOME) {
            // Converts 45 dp to pixels for the sticky layout's retained header height in the grid
            // modes.
            rootView.setHeaderRetainHeight(DpUtil.dip2px(mActivity, 45));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mAdapter = new HomeGoodsAdapter1();
            recyclerView.setAdapter(mAdapter);

            GirdSpace decoration = new GirdSpace(DpUtil.dip2px(mContext, 10), true);
            recyclerView.addItemDecoration(decoration);
        } else if (type == HOT) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mAdapter = new HotSellAdapter();
            // The hot-sale adapter attaches itself through bindToRecyclerView, while the grid
            // adapter is set directly and gets 10 dp spacing.
            mAdapter.bindToRecyclerView(recyclerView);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // A TreeMap keeps the parameters sorted by key, so the signature is computed over a fixed
        // order. "sign" is added last, so it is not part of its own input.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", PageSize + "");
        map.put("page", page + "");
        map.put("zone_id", zooe_id);
        map.put("sort", sort + "");
        map.put("type_child_ids", type_child_ids);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<>().send(ApiManager.getService().getZoneInfo(map), new Response<BaseResult<ZooeInfo>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<ZooeInfo> result) {
                SelfLeftActivity.this.showContent();
                ZooeInfo data = result.data;
                initBanner(data.bannerList);
                ImageUtil.loadNet(SelfLeftActivity.this.mContext, ivImage, data.zone_pic);
                tvExplain.setText(data.zone_desc);
                // The grid modes read chooseProductViewList and HOT reads typeList; any other type
                // shows no list.
                if (type == HOME || type == TRICK) {
                    setData(data.chooseProductViewList);
                } else if (type == HOT) {
                    setData(data.typeList);
                }
            }

            @Override
            public void onError(Throwable e) {
                SelfLeftActivity.this.onErrorResult(e);
            }

            @Override
            public void onErrorShow(String msg) {
                SelfLeftActivity.this.showError(msg);
            }
        });
    }


    private void initBanner(List<HomeBanner> bannerList) {
        xbanner.setBannerData(R.layout.item_banner, bannerList);
        xbanner.setAutoPlayAble(true);
        // Each banner page is inflated from item_banner, and its image view is found by an id from
        // the cn.udesk R class.
        xbanner.loadImage((XBanner.XBannerAdapter) (banner, model, view, position) -> {
            ImageView iv = view.findViewById(cn.udesk.R.id.image);
            ImageUtil.loadNet(mActivity, iv, ((HomeBanner) model).getXBannerUrl());
        });
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            HomeBanner bannerInfo = (HomeBanner) model;
            // Types 1 and 2 both open the web view, with the url and the content field
            // respectively. Type 3 opens goods detail and type 4 merchant detail, both by
            // banner_type_id. Other values do nothing.
            switch (bannerInfo.banner_type) {
                case 1://url
                    WebViewActivity.launch(mActivity, bannerInfo.title, bannerInfo.url, bannerInfo.banner_type);
                    break;
                case 2:
                    WebViewActivity.launch(mActivity, bannerInfo.title, bannerInfo.content, bannerInfo.banner_type);
                    break;
                case 3:
                    GoodsDetailActivity.launch(mActivity, bannerInfo.banner_type_id);
                    break;
                case 4:
                    MerchantDetailForNewActivity.launch(mActivity, bannerInfo.banner_type_id);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Uses the adapter that initView created for the current mode, so initView must run first.
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(() -> {
            // Loading more requests the next page and keeps the current sort and category.
            page++;
            loadData();
        }, recyclerView);
        filter_view.setOnFilterListener(this);
    }

    @OnClick({R.id.ll_search})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_search) {
            SearchActivity.launch(mActivity);
        }
    }

    /**
     * Filter callbacks set this: 0 for complex, 1 or 2 for sales volume, and 3 or 4 for price,
     * taking the larger code when isDown is true.
     */
    private String sort = "0";
    private String type_child_ids = "";

    @Override
    public void onComplex() {
        // Scrolls to a y equal to ll_root's measured height before reloading; the other filter
        // callbacks do the same scroll after starting the request.
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
        sort = "0";
        page = 0;
        loadData();
    }

    @Override
    public void onPrice(boolean isDown) {
        if (isDown) {
            sort = "4";
        } else {
            sort = "3";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    @Override
    public void onCategray(String id) {
        // Changes only the category and keeps the current sort; a later sort change likewise keeps
        // this category.
        type_child_ids = id;
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

    @Override
    public void onSaleVolume(boolean isDown) {
        if (isDown) {
            sort = "2";
        } else {
            sort = "1";
        }
        page = 0;
        loadData();
        rootView.scrollTo(0, ll_root.getMeasuredHeight());
    }

}
