/*
 * Shows the home tab: a scrolling product list whose header holds a banner carousel, hot-search
 * chips, a two-row category strip that scrolls sideways with an indicator bar, zone and advert
 * images, a gift entry and a notice marquee. initView builds the list adapter and inflates the
 * header. initListener hooks scroll handlers onto views the header created. loadData then fetches
 * one signed home-info response that fills every header part and the list in a single pass. Taps
 * from the title bar, header and marquee all land in onClick, and UpdateHome or LoginSuccess
 * events reload the page through onRefresh.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.recycleview.HomeAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeCategoryAdapter;
import com.cyrirex.hkfight.adapter.recycleview.HomeHotAdapter;
import com.cyrirex.hkfight.base.BaseListFragment;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeBanner;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.bean.eventbus.LoginSuccess;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.eventbus.UpdateHome;
import com.cyrirex.hkfight.bean.net.HomeAdvert;
import com.cyrirex.hkfight.bean.net.HomeCategory;
import com.cyrirex.hkfight.bean.net.HomeHotSearch;
import com.cyrirex.hkfight.bean.net.HomeInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.ui.activity.WebViewActivity;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsDetailActivity;
import com.cyrirex.hkfight.ui.activity.home.MerchantDetailForNewActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchActivity;
import com.cyrirex.hkfight.ui.activity.home.SelfLeftActivity;
import com.cyrirex.hkfight.ui.activity.mine.MessageActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.util.ColorUtil;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.ScreenUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.MarqueeTextView;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.R;
import com.lishide.recyclerview.scroll.ScrollRecyclerView;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseListFragment<HomeGoodsCategory> implements View.OnClickListener {

    /**
     * Title bar; the list scroll listener in initListener fades its background from transparent to
     * red.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * Back-to-top button, shown only after the list has scrolled more than 2000 px down; a tap
     * scrolls back to position 0.
     */
    @BindView(R.id.iv_top)
    ImageView iv_top;
    /**
     * Unread-message dot, bound from the fragment layout, so it is null until binding has run and
     * again after unbind.
     */
    @BindView(R.id.dot_message)
    View dot_message;
    /**
     * Header views found in initHeadView rather than bound by annotation; after a successful load
     * the three zone images also carry their zone id under R.id.glide_tag.
     */
    private ImageView iv_selflift_home;
    private ImageView iv_selflift_trick;
    private ImageView iv_hot_sell;
    private ImageView iv_beauty_specials;
    private ImageView iv_marchantselete;
    private ImageView iv_gift;
    private View view_gift_space;


    /**
     * Uses GONE rather than INVISIBLE, so the hidden dot takes no space; must be called only while
     * the view is bound.
     */
    public void setDotVisible(final boolean visible) {
        dot_message.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The HomeAdapter must exist before initHeadView runs, because the header is attached through
     * mAdapter.addHeaderView.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new HomeAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more is off because the whole home page comes from one request in loadData, with no
        // paging parameters.
        mAdapter.setEnableLoadMore(false);
        initHeadView();
    }

    /**
     * ui绑定
     */
    private ImageView iv_tag;
    private HomeCategoryAdapter homeCategoryAdapter;
    private RecyclerView tab_hot;
    private MarqueeTextView tv_notice;

    /**
     * Inflates the header with no parent and adds it as an adapter header, so it scrolls with the
     * list; it also assigns the fields that initListener and loadData use later, so it must run
     * before both.
     */
    private void initHeadView() {
        View head_view = View.inflate(mActivity, R.layout.header_home, null);
        mBannerRecyclerView = (ScrollRecyclerView) head_view.findViewById(R.id.scroll_recycler_view);
        viewIndicator = head_view.findViewById(R.id.view_indicator);
        iv_tag = (ImageView) head_view.findViewById(R.id.iv_tag);
        // The marquee routes to onClick, whose tv_notice branch shows the notice content that
        // loadData stores in its tag.
        tv_notice = (MarqueeTextView) head_view.findViewById(R.id.tv_notice);
        tv_notice.setOnClickListener(this::onClick);
        rlIndicator = (RelativeLayout) head_view.findViewById(R.id.rl_indicator);
        xbanner = (XBanner) head_view.findViewById(R.id.xbanner);
        tab_hot = (RecyclerView) head_view.findViewById(R.id.tab_hot);
        mBannerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two rows laid out horizontally, so categories fill column by column, two per column, and
        // the strip scrolls sideways.
        mBannerRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        homeCategoryAdapter = new HomeCategoryAdapter();
        mBannerRecyclerView.setAdapter(homeCategoryAdapter);
        iv_marchantselete = (ImageView) head_view.findViewById(R.id.iv_marchantselete);
        iv_marchantselete.setOnClickListener(this);
        iv_selflift_home = (ImageView) head_view.findViewById(R.id.iv_selflift_home);
        iv_selflift_home.setOnClickListener(this);
        iv_hot_sell = (ImageView) head_view.findViewById(R.id.iv_hot_sell);
        iv_hot_sell.setOnClickListener(this);
        iv_selflift_trick = (ImageView) head_view.findViewById(R.id.iv_selflift_trick);
        iv_selflift_trick.setOnClickListener(this);
        iv_beauty_specials = (ImageView) head_view.findViewById(R.id.iv_beauty_specials);
        iv_beauty_specials.setOnClickListener(this);
        // Sizes the advert image to the screen width minus 24 dp at a 69:15 width-to-height ratio;
        // on a 1080 px screen at density 3 that gives width 1008 and height 1008*15/69 = 219.
        LinearLayout.LayoutParams beaty_specials_params = (LinearLayout.LayoutParams) iv_beauty_specials.getLayoutParams();
        beaty_specials_params.width = ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mActivity, 24);
        beaty_specials_params.height = (int) ((beaty_specials_params.width * 15) / 69.d);
        iv_beauty_specials.setLayoutParams(beaty_specials_params);
        iv_gift = (ImageView) head_view.findViewById(R.id.iv_gift);
        view_gift_space = head_view.findViewById(R.id.view_gift_space);
        iv_gift.setOnClickListener(this);
        mAdapter.addHeaderView(head_view);
    }

    /**
     * A new adapter and layout manager replace the previous ones on every successful load, so
     * chips from an earlier load are not kept.
     */
    private void initHot(List<HomeHotSearch> list) {
        tab_hot.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        HomeHotAdapter hotAdapter = new HomeHotAdapter();
        tab_hot.setAdapter(hotAdapter);
        hotAdapter.setNewData(list);
    }

    /**
     * Signs the request over user_id alone: the sign is computed from the map first and only then
     * added, so it is not part of its own input.
     */
    @Override
    public void loadData() {
        super.loadData();

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("user_id", GlobalParam.getUserId());

        //签名
        String sign = SignUtil.getMd5(treeMap);
        treeMap.put("sign", sign);
        new RxHttp<BaseResult<HomeInfo>>().send(ApiManager.getService().getHomeInfo(treeMap), new Response<BaseResult<HomeInfo>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<HomeInfo> result) {
                showContent();
                HomeInfo data = result.data;
                // homeAdvert stays null until the first successful load; onClick ignores taps on
                // the advert image while it is null.
                homeAdvert = data.advert;
                initHot(data.searchList);
                initBanner(data.bannerList);
                ImageUtil.load(mActivity, iv_tag, data.first_tag_icon);
                // Zone images in zoneList order (屯门, 上水, hot sell); each keeps its zone id under
                // glide_tag for onClick.
                ImageView[] zones = {iv_selflift_trick, iv_selflift_home, iv_hot_sell};
                // Fills at most three images, or fewer if the zone list is shorter. zoneList[0]
                // ends up opening SelfLeftActivity with type 0, [1] with type 2 and [2] with type
                // 1.
                for (int i = 0; data.zoneList != null && i < Math.min(zones.length, data.zoneList.size()); i++) {
                    ImageUtil.loadNet(mActivity, zones[i], data.zoneList.get(i).zone_logo);
                    zones[i].setTag(R.id.glide_tag, data.zoneList.get(i).zone_id);
                }
                ImageUtil.loadNet(mActivity, iv_marchantselete, data.sift_zone_icon);
                // With no advert in the response, the advert image keeps whatever picture it
                // already had.
                if (homeAdvert != null) {
                    ImageUtil.loadNet(mActivity, iv_beauty_specials, homeAdvert.logo);
                }
                // The gift image and its spacer are shown or hidden together from
                // data.isShowGift().
                iv_gift.setVisibility(data.isShowGift() ? View.VISIBLE : View.GONE);
                view_gift_space.setVisibility(data.isShowGift() ? View.VISIBLE : View.GONE);
                ImageUtil.load(mActivity, iv_gift, data.gift_icon);
                // getSortCategory consumes data.typeList, leaving it empty, and returns the
                // reordered list.
                List<HomeCategory> list = getSortCategory(data.typeList);

                homeCategoryAdapter.setNewData(list);
                // Above 10 categories, the count is stored for the category scroll listener. At 10
                // or fewer, the indicator container is narrowed to the bar's own width, so the bar
                // fills it and cannot move.
                if (list != null && list.size() > 10) {
                    categoryNumber = list.size();
                } else {
                    //分类不超过10个时，指示器容器与指示条等宽
                    ViewGroup.LayoutParams lparams = viewIndicator.getLayoutParams();
                    ViewGroup.LayoutParams lparams2 = rlIndicator.getLayoutParams();
                    lparams2.width = lparams.width;
                    rlIndicator.setLayoutParams(lparams2);
                }
                // The title scrolls in the marquee, and the full content is kept in the view tag
                // for the bulletin dialog opened in onClick.
                tv_notice.setText(data.notice.title);
                tv_notice.setTag(data.notice.content);
                setData(true, data.typeProductList);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Stops the pull-to-refresh spinner once the base completion handling has run.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the result by alternating picks while a match exists. For [N1, N2, Z1, N3], where Z
     * has category 0, it takes N1, then Z1, then N2; it finds no category 0 for index 3 and
     * appends N3, giving [N1, Z1, N2, N3]. An empty list gives an empty result.
     */
    private List<HomeCategory> getSortCategory(List<HomeCategory> list) {
        //偶数位放category不为0的分类，奇数位放category为0的分类
        List<HomeCategory> result = new ArrayList<>();
        boolean bb = true;
        while (list.size() > 0) {
            // Each pass scans from the start for the first item whose category suits the parity of
            // result.size(), moves it into the result and restarts the scan.
            for (int i = 0; i < list.size(); i++) {
                if (bb) {
                    HomeCategory homeCategory = list.get(i);
                    boolean isAdd = false;
                    if (homeCategory.getCategory() != 0 && result.size() % 2 == 0) {
                        result.add(homeCategory);
                        isAdd = true;
                    } else if (homeCategory.getCategory() == 0 && result.size() % 2 == 1) {
                        result.add(homeCategory);
                        isAdd = true;
                    }
                    if (isAdd) {
                        list.remove(i);
                        break;
                    } else {
                        // Reaching the last item with no match ends alternation for good: bb stays
                        // false, and from then on the for body does nothing.
                        if (i == list.size() - 1) {
                            bb = false; //无法再交替排列，剩余的按原顺序补齐
                            break;
                        }
                    }
                }

            }
            // Once alternation has ended, each outer pass moves one item from the head, so the
            // while loop ends when the list is empty.
            if (!bb) {
                result.add(list.get(0));
                list.remove(0);

            }
        }
        return result;
    }


    /**
     * Relies on initHeadView having already assigned mBannerRecyclerView, because a scroll
     * listener is added to it here.
     */
    @Override
    public void initListener() {
        super.initListener();
        //分类横向滚动时移动指示条
        mBannerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Sums the horizontal offsets dx, giving how far the category strip has scrolled.
                totalDy += dx;
                if (categoryNumber > 10) {
                    int screenWidth = ScreenUtil.getScreenWidth(mActivity);
                    // Takes the scroll range as ceil((n - 10) / 2) fifths of the screen width.
                    // With 15 categories, 5 % 2 + 5 / 2 = 3, so the range is 3 * screenWidth / 5,
                    // or 648 px on a 1080 px screen.
                    setViewIndicator(((categoryNumber - 10) % 2 + (categoryNumber - 10) / 2) * screenWidth / 5, totalDy);
                }
            }
        });
        // Lowers the refresh spinner's resting position to 120 dp.
        swipeLayout.setProgressViewEndTarget(false, DpUtil.dip2px(mActivity, 120));
        //滑动隐藏
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int totalDy = 0;

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Cumulative vertical offset of the main list, positive when scrolled down.
                totalDy += dy;
                if (totalDy > 2000) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
                }
                // Turns scroll into a 0..1 fade fraction: 300 px of scroll reaches 1 and larger
                // values are capped, so at 150 px the title is halfway between transparent and
                // opaque red.
                float y = Math.abs(totalDy) * 1.0f / 300f;
                float p = y % 100;
                if (p > 1f) {
                    p = 1f;
                }
                String m = ColorUtil.caculateColor("#00000000", "#FFFF0000", p);
                llTitle.setBackgroundColor(Color.parseColor(m));
            }
        });
    }


    /**
     * Moves the bar in step with scroll progress: leftMargin = screenSpace / totalSpace *
     * (container width - bar width). With totalSpace 648, screenSpace 324 and 100 px of free
     * track, the margin is 50. The margin is not clamped, and both widths are read from the
     * laid-out views.
     */
    private void setViewIndicator(int totalSpace, int screenSpace) {
        int spa = rlIndicator.getWidth() - viewIndicator.getWidth();
        RelativeLayout.LayoutParams lparam = (RelativeLayout.LayoutParams) viewIndicator.getLayoutParams();
        int w = (int) ((screenSpace * 1. / totalSpace) * spa);
        lparam.leftMargin = w;
        viewIndicator.setLayoutParams(lparam);
    }

    private XBanner xbanner;
    private HomeAdvert homeAdvert;

    /**
     * Refills the carousel on every load with auto play on; each page is an item_home_banner view
     * whose image loads with rounded corners.
     */
    private void initBanner(List<HomeBanner> list) {
        xbanner.setBannerData(R.layout.item_home_banner, list);
        xbanner.setAutoPlayAble(true);
        xbanner.loadImage((banner, model, view, position) -> {
            ImageView image = view.findViewById(cn.udesk.R.id.image);
            ImageUtil.loadNetRound(mActivity, image, ((HomeBanner) model).getXBannerUrl());
        });

        // Routes a tapped banner by banner_type: 1 opens its url in the web view and 2 opens its
        // content. 3 opens a goods detail and 4 a merchant detail, both by banner_type_id. Any
        // other type does nothing.
        xbanner.setOnItemClickListener((banner, model, view, position) -> {
            HomeBanner homeBanner = (HomeBanner) model;
            switch (homeBanner.banner_type) {
                case 1:
                    WebViewActivity.launch(mActivity, homeBanner.title, homeBanner.url, homeBanner.banner_type);
                    break;
                case 2:
                    WebViewActivity.launch(mActivity, homeBanner.title, homeBanner.content, homeBanner.banner_type);
                    break;
                case 3:
                    GoodsDetailActivity.launch(mActivity, homeBanner.banner_type_id);
                    break;
                case 4:
                    MerchantDetailForNewActivity.launch(mActivity, homeBanner.banner_type_id);
                    break;
            }
        });
    }

    private ScrollRecyclerView mBannerRecyclerView;
    private RelativeLayout rlIndicator;
    private View viewIndicator;
    /**
     * Stays 0 until a load returns more than 10 categories; the category scroll listener moves the
     * indicator only above 10.
     */
    int categoryNumber = 0;

    /**
     * Receives the four annotation-bound clicks, the header images that registered this fragment
     * as their listener, and the marquee, and tells the views apart by id.
     */
    @Override
    @OnClick({R.id.iv_kefu, R.id.iv_message, R.id.ll_search, R.id.iv_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:

                StatisticalHelper.getInstance().trackCustomKVEvent(getContext(), StatisticalEvent.EYUAN007, "sousuo");
                SearchActivity.launch(mActivity);
                break;
            case R.id.iv_top:
                mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.iv_kefu:
                StatisticalHelper.getInstance().trackCustomKVEvent(getContext(), StatisticalEvent.EYUAN007, "zixun");
                // Customer service and messages need a logged-in user; without one, the login
                // chooser opens and nothing else happens.
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                KeFuUtil.openKefu(mActivity);
                break;
            case R.id.iv_marchantselete:
                // Posts an EventBus event asking for a switch to tab 2 instead of opening a
                // screen.
                EventBus.getDefault().post(new SwitchHomeTab(2));
                break;
            case R.id.iv_message:

                StatisticalHelper.getInstance().trackCustomKVEvent(getContext(), StatisticalEvent.EYUAN007, "xiaoxi");
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity, true);
                    return;
                }
                MessageActivity.launch(mActivity);
                break;
            case R.id.iv_hot_sell:
                // Each zone image opens SelfLeftActivity with its own type (hot sell 1, home 2,
                // trick 0) and the zone id that loadData stored in its tag; before a successful
                // load that tag is null.
                SelfLeftActivity.launch(mActivity, 1, (String) iv_hot_sell.getTag(R.id.glide_tag));
                break;
            case R.id.iv_selflift_home:
                SelfLeftActivity.launch(mActivity, 2, (String) iv_selflift_home.getTag(R.id.glide_tag));
                break;
            case R.id.iv_selflift_trick:
                SelfLeftActivity.launch(mActivity, 0, (String) iv_selflift_trick.getTag(R.id.glide_tag));
                break;
            case R.id.iv_beauty_specials:
                if (homeAdvert == null) {
                    break;
                }
                // Advert type 1 opens the content in the web view, and type 2 also passes type 2
                // along; other types do nothing.
                switch (homeAdvert.advert_type) {
                    case 1:
                        WebViewActivity.launch(mActivity, "详情", homeAdvert.content);
                        break;
                    case 2:
                        WebViewActivity.launch(mActivity, "详情", homeAdvert.content, 2);
                        break;
                }
                break;
            case R.id.iv_gift:
                NewComerGiftActivity.launch(mActivity);
                break;
            case R.id.tv_notice:

                StatisticalHelper.getInstance().trackCustomKVEvent(getContext(), StatisticalEvent.EYUAN007, "gonggao");
                CenterDialogUtil.showBulletin(mActivity, (String) tv_notice.getTag());
                break;
        }
    }

    @Override
    public void onEvent(final Object event) {
        super.onEvent(event);
        // Both a home update and a login reload the page; after a login, the request carries the
        // new user_id.
        if (event instanceof UpdateHome) {
            //刷新主页
            onRefresh();
        } else if (event instanceof LoginSuccess) {
            onRefresh();
        }
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_home_hk;
    }
}
