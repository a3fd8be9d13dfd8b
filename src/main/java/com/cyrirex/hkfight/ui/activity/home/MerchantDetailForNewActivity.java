/*
 * Shows one merchant's page. initView sets up a horizontal coupon strip, and loadData builds a
 * two-tab pager (a home tab and an intro tab) and then fetches the merchant detail. The response
 * to that fetch fills the header, the intro tab and the coupon list. The fetched detail is kept in
 * the detail field, which sharing and the collect toggle both read, so neither does anything until
 * that fetch has succeeded. The collect toggle sends a signed add or remove request, flips the
 * cached flag on success and announces the change through EventBus.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.cyrirex.hkfight.adapter.recycleview.CouponAdapterForNewShop;
import com.cyrirex.hkfight.adapter.viewpager.MerchantPagerAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.MerchanDetail;
import com.cyrirex.hkfight.bean.eventbus.RemoveCollect;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.global.Constant;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.fragment.home.ShopIntroFragment;
import com.cyrirex.hkfight.ui.fragment.home.ShophomeFragment;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.statusbar.StatusBarUtil;
import com.cyrirex.hkfight.weight.HorSpace;
import com.cyrirex.hkfight.weight.ProgressLayout;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements UMShareListener so it can pass itself as the callback of the WeChat share; all four
 * callbacks at the bottom are empty.
 */
public class MerchantDetailForNewActivity extends BaseActivity implements UMShareListener {
    @BindView(R.id.rv_coupons)
    RecyclerView rv_coupons;
    @BindView(R.id.tab_hot)
    TabLayout tabHot;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;
    /**
     * Read from the "merchant_id" extra in initView; it is -1 when the extra is absent, and that
     * value is still sent to the server and to the home fragment.
     */
    private int merchant_id;
    List<BaseFragment> mFragment;
    List<String> mTitle;
    private CouponAdapterForNewShop mAdapter;
    /**
     * Null until getinfo succeeds; shareMINApp and clickCollect return early while it is null, and
     * clickCollect flips its collections flag after each successful toggle.
     */
    private MerchanDetail detail;
    /**
     * Kept apart from mFragment so getinfo can hand it the merchant description once the response
     * arrives.
     */
    ShopIntroFragment introFragment;

    /**
     * Puts the id under the same "merchant_id" key that initView reads back.
     */
    public static void launch(Activity mContext, int id) {
        Intent intent = new Intent(mContext, MerchantDetailForNewActivity.class);
        intent.putExtra("merchant_id", id);
        mContext.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        merchant_id = getIntent().getIntExtra("merchant_id", -1);
        rv_coupons.setLayoutManager(
                new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        // Puts 12dp of horizontal space between coupons, converted to pixels for the current
        // screen density.
        rv_coupons.addItemDecoration(new HorSpace(DpUtil.dip2px(mContext, 12f)));
        mAdapter = new CouponAdapterForNewShop();
        // The adapter is bound here with no data; getinfo later fills it through setNewData.
        mAdapter.bindToRecyclerView(rv_coupons);
    }

    @Override
    public void loadData() {
        // Titles and fragments are matched by position: index 0 is the home tab built with the
        // merchant id, and index 1 is the intro tab.
        mTitle = new ArrayList<>();
        mTitle.add("首页");
        mTitle.add("简介");
        // The intro fragment gets a fixed argument of 1 rather than the merchant id; its text
        // arrives later through setData.
        introFragment = ShopIntroFragment.newInstance(1);
        mFragment = new ArrayList<>();
        mFragment.add(ShophomeFragment.newInstance(merchant_id));
        mFragment.add(introFragment);

        viewpager.setAdapter(new MerchantPagerAdapter(getSupportFragmentManager(), mFragment, mTitle));
        // The tabs take their labels from the pager adapter's titles, which is why this call comes
        // after setAdapter.
        tabHot.setupWithViewPager(viewpager);

        // The request is sent only after the fragments exist, because its success handler writes
        // into introFragment.
        getinfo();
    }

    /**
     * Every listed view id is routed here; all except the search entry first log an EYUAN008 event
     * whose value names the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_collect, R.id.ll_search, R.id.ll_category, R.id.ll_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN008, "fanhui");
                finish();
                break;
            case R.id.iv_share:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN008, "fenxiang");
                shareMINApp();
                break;
            case R.id.iv_collect:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN008, "shoucang");
                clickCollect();
                break;
            case R.id.ll_search:
                MerchantSearchGoodsListActivity.launch(mActivity, merchant_id);
                break;
            case R.id.ll_category:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN008, "shangpinfenlei");
                MerchantGoodsCategoryActivity.launch(mActivity, merchant_id);
                break;
            case R.id.ll_service:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN008, "lianxikefu");
                KeFuUtil.openKefu(mContext);
                break;
        }
    }

    /**
     * Shares a mini-program card to WeChat, using the fetched picture as the thumbnail, the name
     * as the title and the description as the text. For example, user 42 on merchant 7 gets the
     * path "/pages/home/home?shareUserId=42&shareType=2&shareValue=7". The outcome is reported to
     * the empty UMShareListener methods below.
     */
    public void shareMINApp() {
        if (detail == null) {
            return;
        }
        //详细页面的shareType是2  shareValue是对应的(商户id)
        String path = "/pages/home/home?shareUserId=" + GlobalParam.getUserId() + "&shareType=2&shareValue=" + merchant_id;
        UMMin umMin = new UMMin("url");
        umMin.setThumb(new UMImage(this, detail.pic));
        umMin.setTitle(detail.merchant_name);
        umMin.setDescription(detail.desc);
        umMin.setPath(path);
        umMin.setUserName(Constant.SMALL_APPLICATION_ID);
        new ShareAction(mActivity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this).share();
    }

    /**
     * Login is checked before detail, so a logged-out user is sent to login even before the page
     * data has loaded.
     */
    private void clickCollect() {
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch((Activity) mContext, true);
            return;
        }
        if (detail == null) {
            return;
        }
        // The TreeMap keeps the keys sorted when SignUtil.getMd5 runs over them; sign is added
        // afterwards, so it is not part of its own input.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("collections_type", "2");
        params.put("collections_type_id", detail.merchant_id + "");
        params.put("sign", SignUtil.getMd5(params));
        // The cached collections flag picks the call: true sends removeCollect and false sends
        // addCollect. The flag and the icon change only inside onSuccess.
        if (detail.collections) {
            RxHttp<BaseResult> http = new RxHttp<>();
            http.send(ApiManager.getService().removeCollect(params),
                    new Response<BaseResult>(mContext) {
                        @Override
                        public void onSuccess(BaseResult bean) {
                            detail.collections = !detail.collections;
                            // Both events are posted after either direction of the toggle, so
                            // listeners hear about additions as well as removals.
                            EventBus.getDefault().post(new RemoveCollect());
                            EventBus.getDefault().post(new UpdateMineInfo());
                            // This matches getinfo's mapping, where a false flag shows
                            // shop_collect_yes.
                            ivCollect.setImageResource(R.mipmap.shop_collect_yes);
                        }
                    });
        } else {
            RxHttp<BaseResult> http = new RxHttp<>();
            http.send(ApiManager.getService().addCollect(params),
                    new Response<BaseResult>(mContext) {
                        @Override
                        public void onSuccess(BaseResult bean) {
                            detail.collections = !detail.collections;
                            EventBus.getDefault().post(new RemoveCollect());
                            EventBus.getDefault().post(new UpdateMineInfo());
                            // This matches getinfo's mapping, where a true flag shows
                            // shop_collect_no.
                            ivCollect.setImageResource(R.mipmap.shop_collect_no);
                        }
                    });
        }
    }

    /**
     * Fetches the detail with a request signed over user id and merchant id. On success it stores
     * the detail, then fills the title, banner, rounded logo, collect icon, intro text and coupon
     * strip from it.
     */
    private void getinfo() {
        TreeMap<String, String> body = new TreeMap<>();
        body.put("user_id", GlobalParam.getUserId());
        body.put("merchant_id", "" + merchant_id);
        body.put("sign", SignUtil.getMd5(body));
        RxHttp<BaseResult<MerchanDetail>> http = new RxHttp<>();
        http.send(ApiManager.getService().getMerchantInfo(body),
                new Response<BaseResult<MerchanDetail>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<MerchanDetail> bean) {
                        detail = bean.data;
                        tvTitle.setText(detail.merchant_name);
                        ImageUtil.loadNet(MerchantDetailForNewActivity.this.mContext, ivImage, detail.pic);
                        ImageUtil.loadNetRound(MerchantDetailForNewActivity.this.mContext, ivLogo, detail.logo);
                        ivCollect.setImageResource(detail.collections ? R.mipmap.shop_collect_no : R.mipmap.shop_collect_yes);
                        introFragment.setData(detail.desc);
                        mAdapter.setNewData(detail.couponsList);
                    }
                });
    }

    /**
     * Returns -1 and leaves the layout to getBaseLayout.
     */
    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_merchant_detail_for_new;
    }

    /**
     * All four share callbacks are empty, so starting, finishing, failing or cancelling a share
     * gives no feedback on this screen.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
}
