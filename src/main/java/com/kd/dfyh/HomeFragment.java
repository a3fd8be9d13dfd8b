/*
 * Builds the home screen and fills each of its sections from a separate network request: header
 * image, module grid, sign-in score, unread badge, ad banner, activities, notices, podcasts and
 * moments, plus an STS token. onCreateView fires all the loads at once. Pull-to-refresh fires the
 * same batch again, and each callback redraws only its own section, in whatever order the replies
 * arrive. Location comes in from two places, onLocationChange and the city picker result, and both
 * write into the location caches held by DfyhApplication. The click handlers later read those
 * caches and the logged-in user to build web URLs. EventBus messages with certain tags reload or
 * reset the user-specific sections.
 */
package com.kd.dfyh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.apsara.alivclittlevideo.sts.StsInfoManager;
import com.aliyun.apsara.alivclittlevideo.sts.StsTokenInfo;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.garlaren.taxiu.bean.DfyhVideoBean;
import com.garlaren.taxiu.imageload.ImageLoader;
import com.garlaren.taxiu.ui.fragment.TaxiuFragment;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.adapter.AppModuleAdapter;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.MessageEvent;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.AdvertiseRequest;
import com.kd.dfyh.base.network.request.MomentsRequest;
import com.kd.dfyh.base.network.request.SignAddRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.DateUtils;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.bean.AdvBean;
import com.kd.dfyh.bean.AppConfigBean;
import com.kd.dfyh.bean.AppIndexInfo;
import com.kd.dfyh.bean.AppModuleBean;
import com.kd.dfyh.bean.AppModuleBeanList;
import com.kd.dfyh.bean.MomentsBean;
import com.kd.dfyh.bean.MsgCountResponse;
import com.kd.dfyh.bean.PodcastBean;
import com.kd.dfyh.calendarfunction.CalendarSignActivity;
import com.kd.dfyh.user.LocationInfo;
import com.kd.dfyh.user.UserInfo;
import com.kd.dfyh.utils.Utils;
import com.kd.dfyh.view.widget.CustomTextSwitcher;
import com.kd.dfyh.view.widget.IMGRigTopPointView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HomeFragment";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * City name from the most recent fix passed to onLocationChange; cacheLocationInfo copies it
     * into the LocationInfo it saves.
     */
    private String city;
    /**
     * Coordinates of the latest fix. onSearch falls back to these when no automatic location is
     * cached, so they are still 0.0 if onLocationChange has not run yet.
     */
    private double mlon;
    private double mlat;
    @BindView(com.garlaren.taxiu.R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_signCount)
    TextView tvSignCount;
    /**
     * Found with findViewById in onCreateView rather than bound by ButterKnife;
     * updateTopViewBanner fills its pages and click handling.
     */
    private ConvenientBanner convenientBanner;
    @BindView(R.id.view_sign)
    TextView viewSign;
    @BindView(R.id.gv_app_module)
    GridView gridViewAppModule;
    /**
     * The bell view. Tapping it opens the news list in onMoreClick, and initNewsCount sets its
     * badge number and mode.
     */
    @BindView(R.id.tv_home_news)
    IMGRigTopPointView imgPoint;
    View imageHomeTop;
    @BindView(R.id.ll_home_head)
    LinearLayout llHomeHeard;
    @BindView(R.id.ll_home_search)
    LinearLayout llHomeSearch;
    @BindView(R.id.ll_headLayout)
    LinearLayout llHeadLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sv_home)
    ScrollView scrollView;
    @BindView(R.id.tv_activity_more)
    TextView activityMore;
    @BindView(R.id.layout_activity)
    LinearLayout layoutActivity;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.tv_notice_content)
    CustomTextSwitcher tvDownUpTextSwitcher;
    @BindView(R.id.layout_podcast)
    LinearLayout linearLayoutPodcast;
    @BindView(R.id.tv_podcast_more)
    TextView podcastMore;
    @BindView(R.id.ll_podcast)
    LinearLayout llPodcast;

    @BindView(R.id.tv_moments_more)
    TextView momentsMore;
    @BindView(R.id.layout_moments)
    LinearLayout linearLayoutMoments;
    @BindView(R.id.ll_moments)
    LinearLayout llMoments;

    private OnFragmentInteractionListener mListener;
    /**
     * Code taken from location.getAdCode(). cacheLocationInfo stores it as both the select code
     * and the city code, and compares its first four characters with the cached automatic
     * location.
     */
    private String cityCode;
    /**
     * Coordinates geocoded from a city chosen in CityPickerActivity; getLatlon sets them before
     * saving the automatic location.
     */
    private double selectMlon;
    private double selectMlat;
    private String mCityCode;
    /**
     * Street address of the latest fix, copied into the saved LocationInfo by cacheLocationInfo.
     */
    private String address;


    /**
     * The framework re-creates fragments through this no-argument constructor on restore, which is
     * why newInstance passes its values in the arguments bundle instead of through constructor
     * parameters.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments set here survive re-creation of the fragment and are read back in onCreate.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor rather
        // than newInstance; the two strings then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds every @BindView field and @OnClick method to this view. It must come before any
        // bound field is used below, or those fields are still null.
        ButterKnife.bind(this, view);
        // Registered for the life of the view; onDestroyView unregisters, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);

        // Shows the cached city at once, so the header has a name before a new fix arrives through
        // onLocationChange.
        LocationInfo cache = DfyhApplication.getInstance().getAutomaticLocationInfo();
        if (cache != null) {
            tvCity.setText(cache.getSelectCity());
        }

        // The ScrollView takes focus and the GridView is made non-focusable. This keeps the grid
        // from taking focus and scrolling the page down to itself when its adapter is set.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        gridViewAppModule.setFocusable(false);
        // Sets up the refresh listener, which reruns the same loads as below. The refresh spinner
        // relies on loadAppIndex, loadNewsCount or initStsService calling finishRefresh.
        initRefreshLayout();
        // Every load below is its own asynchronous request. None waits for another, and each
        // callback writes only to its own views.
        loadLHomeHeadImage();
        //初始化应用模块
        loadAppModule();
        //获取签到数据
        loadAppIndex();
        // Also runs in onResume, so the unread badge is fetched again each time the fragment comes
        // back to the foreground.
        loadNewsCount();

        loadAdv();
        //活动
        loadActivity();
        //通知
        loadNoticeList();
        //获取播客列表
        loadPodcastList();
        loadMomentsList();
        //初始化Sts服务
        initStsService();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the unread count each time the fragment resumes. The badge can then reflect
        // messages read in another screen without a manual refresh.
        loadNewsCount();
    }


    /**
     * Asks for app config with type 1 and uses its top-image URL as the header background. Glide
     * downloads the bitmap asynchronously, and onResourceReady wraps it in a BitmapDrawable and
     * sets it on llHomeHeard. A missing data object or missing config leaves the header as it was.
     */
    void loadLHomeHeadImage() {
        int type = 1;
        ApiClient.imageHomeHead(type, new BaseObserver<BaseResponse<AppConfigBean>>(getContext()) {
            @Override
            protected String getTitleMsg() {
                return null;

            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            // Errors are dropped silently, so a failed request keeps whatever background the
            // header already had.
            @Override
            protected void onBaseError(Throwable e) {
            }

            @Override
            protected void onBaseNext(BaseResponse<AppConfigBean> appModule) {
                AppConfigBean appConfigBean = appModule.getData();
                if (appConfigBean != null) {
                    AppConfigBean.AppConfig1Bean appConfig1Bean = appConfigBean.getAppConfig1();
                    if (appConfig1Bean != null) {
                        String url = appConfig1Bean.getTopimg();
                        // String.valueOf turns a null url into the text "null" before it is used
                        // as a file path.
                        llHomeHeard.setBackground(Drawable.createFromPath(String.valueOf(url)));
                        // Glide runs only for a non-empty url. When the bitmap arrives, it
                        // replaces the background set on the line above.
                        if (!"".equals(url)) {
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(url)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            //将Bitmap转换为Drawable
                                            Drawable drawable = new BitmapDrawable(resource);
                                            llHomeHeard.setBackground(drawable);
                                        }
                                    });
                        }
                    }

                }
            }

        });
    }


    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        // The default header creator is static, so it applies to every SmartRefreshLayout in the
        // app that uses the default header, not only this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new MaterialHeader(context);
            }
        });

        // Only pull-down refresh is used; there is no load-more at the bottom.
        refreshLayout.setEnableLoadMore(false);
        // For a logged-in user, only loadAppIndex's callbacks call finishRefresh. The spinner
        // therefore stops when the app-index request succeeds or fails, whatever the other loads
        // are doing. With no user, the early returns end it at once.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadLHomeHeadImage();
                loadAppModule();
                loadAppIndex();
                loadNewsCount();
                loadAdv();
                loadActivity();
                loadNoticeList();

                loadPodcastList();
                loadMomentsList();
                //初始化Sts服务
                initStsService();
            }
        });

    }

    /**
     * Forwards a Uri to the host activity, but only when onAttach found that the host implements
     * OnFragmentInteractionListener; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView. A view re-created from the back stack can
        // then register again, and no events reach a view that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Opens a fixed activity page in WebViewActivity under the "url" extra. There is no login
     * check, and no token is sent.
     */
    @OnClick(R.id.tv_activity_more)
    void onMoreActivityClick(View view) {
        //跳转新闻
        new SharedPreferencesManager(getActivity()).getString("KEY_APP_WEB_URL");
        String url = "https://aux.service.example/activitymore";

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Opens a web page, so a logged-in user is required; without one, the tap goes to
     * LoginActivity. The base URL is the stored KEY_APP_WEB_URL, or the built-in default when that
     * is empty. A bell tap appends "/my/newslist/" and the mobile number, so with mobile "100" the
     * page is base + "/my/newslist/100". The token goes in a separate extra.
     */
    @OnClick(R.id.tv_home_news)
    void onMoreClick(View view) {
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            return;
        }

        String mobile = userInfo.getMobile();

        String url = new SharedPreferencesManager(getActivity()).getString("KEY_APP_WEB_URL");
        // TextUtils.isEmpty is true for both null and "", so either result from preferences falls
        // back to the default base URL.
        if (TextUtils.isEmpty(url)) {
            url = "https://pub.service.example";
        }

        // The bell (tv_home_news) opens the news list.
        if (view.getId() == R.id.tv_home_news) {
            //头部消息
            StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN001, "xiaoxi");
            url = url + "/my/newslist/" + mobile;
        }

        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        // The user was checked as non-null above, and this runs on the same main-thread call, so
        // getUserInfo() is read again without a null check.
        intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
        startActivity(intent);

    }

    /**
     * Needs a logged-in user and a cached automatic location. The URL joins the mobile number,
     * "location=" as longitude then latitude, the access token and the status-bar height. For
     * example, lon 120.1, lat 30.2 and height 72 give
     * "...?location=120.1,30.2&token=<token>&height=72". Without a cached location, it shows a
     * toast and opens nothing.
     */
    @OnClick(R.id.tv_moments_more)
    void onMoreMomentsClick(View view) {
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            return;
        }
        String number = userInfo.getMobile();

        String url;
        if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
            url = "https://moments.service.example/circlefriends/list/" + number + "?location=" + DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon() +
                    "," + DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat() +
                    "&token=" + DfyhApplication.getInstance().getAccessToken() + "&height=" + Utils.getStatusBarHeight(getActivity());
        } else {
            Toast.makeText(getActivity(), "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(getActivity(), WebViewMomentsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
        startActivity(intent);
    }

    /**
     * Login-gated. It records the "boke" statistics event, then opens PodcastActivity.
     */
    @OnClick(R.id.tv_podcast_more)
    void onMorePoscastClick(View view) {
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            return;
        }
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN001, "boke");
        Intent intentLogin = new Intent(getActivity(), PodcastActivity.class);
        getActivity().startActivity(intentLogin);
    }


    /**
     * Prefers the cached automatic location's coordinates and city code. Without one, it passes
     * the fields last set by onLocationChange, which are 0.0 and null if no fix has come in.
     * launch takes latitude before longitude.
     */
    @OnClick(R.id.ll_home_search)
    void onSearch(View view) {
        if (DfyhApplication.getInstance().getAutomaticLocationInfo() == null) {
            AppModuleSearchActivity.launch(getActivity(), mlat, mlon, cityCode);
        } else {
            AppModuleSearchActivity.launch(getActivity(), DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat(), DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon(), DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectCityCode());
        }
    }

    /**
     * Request code 1 is the one onActivityResult checks for when the city picker returns.
     */
    @OnClick(R.id.tv_city)
    void onCity(View view) {
        Intent intent = new Intent(getActivity(), CityPickerActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. A cancelled pick or another request has no "city" and "cityId"
        // extras, and getExtras() would not hold them.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            String cityName = data.getExtras().getString("city");
            String cityId = data.getExtras().getString("cityId");
            // Geocoding runs asynchronously. The header city and the cached location change only
            // if getLatlon gets a usable result.
            getLatlon(cityName, cityId);
        }
    }

    /**
     * Fills the banner with the given pages and a two-drawable page indicator aligned to the
     * right, then installs the click handling. A banner with a null jump_url ignores taps. A
     * jump_type of 1 needs a login and appends "&token=<token>" to the URL, so such a jump_url is
     * expected to carry a query string already. Any other type opens jump_url unchanged.
     */
    private void updateTopViewBanner(final ArrayList<Banner> bannerList) {

        this.convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, bannerList).setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

        this.convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bannerList.get(position);
                if (bannerList.get(position).jump_url != null) {
                    if (bannerList.get(position).jump_type == 1) {
                        if (DfyhApplication.getInstance().getUserInfo() == null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            return;
                        }

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", bannerList.get(position).jump_url + "&token=" + DfyhApplication.getInstance().getUserInfo().getToken());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", bannerList.get(position).jump_url);
                        startActivity(intent);
                    }
                }
            }
        });
        // Only the first banner's is_roll decides auto-scrolling. A value of "0" or null starts
        // turning every 5000 ms, and any other value leaves the banner still. subList(0, 1) on a
        // non-empty list always holds exactly one element, so the loop runs once.
        if (bannerList != null && bannerList.size() > 0) {
            List<Banner> list = bannerList.subList(0, 1);
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i).is_roll;
                if ("0".equals(s) || s == null) {
                    convenientBanner.startTurning(5000);
                }
            }
        }
    }


    /**
     * Takes a new fix from outside. An empty city shows the failure text and keeps the old fields.
     * When a cache exists, the first four characters of its select code are compared with the
     * fix's code. "330100" against "330106" match as "3301", so the fix is stored silently.
     * "330100" against "310101" differ. If reGet is true, the user is asked before switching. If
     * reGet is false, the fix is still stored with change false, and the automatic cache is kept.
     */
    public void onLocationChange(AMapLocation location, boolean reGet) {
        LocationInfo cache = DfyhApplication.getInstance().getAutomaticLocationInfo();
        city = location.getCity();
        if ("".equals(city)) {
            tvCity.setText("定位失败");
            return;
        }
        if (cache != null) {
            // Both codes must have at least four characters, or substring throws
            // StringIndexOutOfBoundsException.
            String cacheCity = cache.getSelectCityCode().substring(0, 4);
            String areaCity = location.getAdCode().substring(0, 4);
            if (!cacheCity.equals(areaCity) && reGet) {
                // Fields are updated only when the dialog reports 1. Any other answer leaves every
                // field and cache unchanged. On a switch, change is true, which lets
                // cacheLocationInfo overwrite an automatic location from a different city.
                CenterDialogUtil.showTwo(getActivity(), "提示", "当前所在城市和系统定位不一致，是否切换为系统定位？", "取消", "确定", which -> {
                    if (which == 1) {
                        cityCode = location.getAdCode();
                        mCityCode = location.getCityCode();
                        address = location.getAddress();
                        mlat = location.getLatitude();
                        mlon = location.getLongitude();
                        cacheLocationInfo(true);
                        Toast.makeText(getActivity(), "已切换至" + city, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // Same city prefix, or a differing prefix with reGet false: the fix is stored
                // without asking. cacheLocationInfo then decides whether the automatic cache
                // moves.
                cityCode = location.getAdCode();
                mCityCode = location.getCityCode();
                address = location.getAddress();
                mlat = location.getLatitude();
                mlon = location.getLongitude();
                cacheLocationInfo(false);
            }
        } else {
            //缓存置空 直接缓存
            cityCode = location.getAdCode();
            mCityCode = location.getCityCode();
            address = location.getAddress();
            mlat = location.getLatitude();
            mlon = location.getLongitude();
            cacheLocationInfo(false);
        }
    }

    /**
     * Saves the current fields as the general location every time. The automatic location is
     * replaced when none exists, when its first four code characters equal cityCode's, or when
     * change is true. For example, automatic "3301..." with a new "3101..." and change false keeps
     * the automatic entry, so the header still shows the old city. The header always shows the
     * automatic entry's city.
     */
    private void cacheLocationInfo(boolean change) {
        LocationInfo locationInfo = new LocationInfo();
        locationInfo.setSelectCity(city);
        locationInfo.setAddress(address);
        locationInfo.setSelectCityCode(cityCode);
        // cityCode, the fix's ad code, is stored both as the select code and as the city code.
        locationInfo.setCityCode(cityCode);
        locationInfo.setSelectMlat(mlat);
        locationInfo.setSelectMlon(mlon);
        // Timestamp in milliseconds since the epoch.
        locationInfo.setTime(new Date().getTime());
        DfyhApplication.getInstance().saveLocationInfo(locationInfo);
        if (DfyhApplication.getInstance().getAutomaticLocationInfo() == null) {
            DfyhApplication.getInstance().saveAutomaticLocationInfo(locationInfo);
        } else {
            String areaCity = cityCode.substring(0, 4);
            String cacheCity = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectCityCode().substring(0, 4);
            if (areaCity.equals(cacheCity)) {
                DfyhApplication.getInstance().saveAutomaticLocationInfo(locationInfo);
            } else if (change) {
                DfyhApplication.getInstance().saveAutomaticLocationInfo(locationInfo);
            }
        }
        tvCity.setText(DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectCity());
    }

    /**
     * 获取应用首页数据
     */
    private void loadAppIndex() {
        // Only a logged-in user has app-index data. The early return still ends any running
        // refresh, so the spinner does not hang.
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            refreshLayout.finishRefresh();
            return;
        }

        //获取应用首页数据
        ApiClient.getAppIndex(String.valueOf(userInfo.getUserid()), new BaseObserver<BaseResponse<AppIndexInfo>>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                // finishRefresh runs in both callbacks, because this request is the one that ends
                // pull-to-refresh for a logged-in user.
                refreshLayout.finishRefresh();
                // Only an AppException shows its message; other errors end the refresh silently.
                if (e instanceof AppException) {
                    AppException ex = (AppException) e;
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<AppIndexInfo> appModule) {
                refreshLayout.finishRefresh();
                AppIndexInfo appIndexInfo = appModule.getData();
                // getData() may be null; updateSignView treats null as zero score and count.
                updateSignView(appIndexInfo);
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * 更新签到
     *
     * @param appIndexInfo
     */
    private void updateSignView(AppIndexInfo appIndexInfo) {
        // A null input shows zeros and the "sign in" text. The logout event path also uses it to
        // clear the view. The null branch does not change whether the button is enabled.
        if (appIndexInfo == null) {
            tvScore.setText("0");
            tvSignCount.setText("0");
            viewSign.setText("去签到");
            return;
        }
        tvScore.setText(String.valueOf(appIndexInfo.getScore()));
        tvSignCount.setText(String.valueOf(appIndexInfo.getSignCount()));
        // The button is clickable only while today's sign-in is not done, and its text follows the
        // same flag.
        viewSign.setEnabled(!appIndexInfo.isSign());
        if (appIndexInfo.isSign()) {
            viewSign.setText("已签到");
        } else {
            viewSign.setText("去签到");
        }
    }

    /**
     * The "qiandao" event is recorded before the login check, so logged-out taps are counted too.
     */
    @OnClick(R.id.view_show_sign_calendar)
    void onShowSignCalendarClick(View view){
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN001, "qiandao");
        if (DfyhApplication.getInstance().getUserInfo()==null){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), CalendarSignActivity.class));
    }

    /**
     * 签到
     *
     * @param view
     */
    @OnClick(R.id.view_sign)
    void onSignClick(View view) {
        // Login-gated. It sends the user id to the sign-in endpoint. Success shows a toast,
        // reloads the app index so the score, count and button state update, and posts
        // MessageEvent(21). This fragment is registered too, so onEventMainThread also receives
        // that tag and calls loadAppIndex, loadNewsCount and initStsService again.
        UserInfo userInfo1 = DfyhApplication.getInstance().getUserInfo();
        if (userInfo1 == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN001, "qiandao");
        SignAddRequest request = new SignAddRequest();
        request.userId = userInfo1.getUserid();
        ApiClient.signAdd(request, new BaseObserver<BaseResponse>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException ex = (AppException) e;
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse baseData) {
                Toast.makeText(getActivity(), "签到成功", Toast.LENGTH_SHORT).show();
                loadAppIndex();
                EventBus.getDefault().post(new MessageEvent(21));
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
        return;
    }

    /**
     * 初始化轮播
     *
     * @param list
     */
    private void initTopViewBanner(List<AdvBean.AdvertiseListBean> list) {
        // Turns each ad into a Banner, keeping its picture and jump type. The jump URL is taken
        // from jumpPage for type 1 and from jumpTo for type 2; any other type leaves jump_url
        // null, so that banner ignores taps. A type-2 ad with jumpTo "x" opens "x" without a
        // token.
        ArrayList<Banner> list1 = new ArrayList<Banner>();

        int j = list.size();
        for (int i = 0; i < j; i++) {
            Banner banner = new Banner();
            banner.img_url = list.get(i).getPic();
            banner.jump_type = list.get(i).getJumpType();
            if (list.get(i).getJumpType() == 1) {
                banner.jump_url = list.get(i).getJumpPage();
            } else if (list.get(i).getJumpType() == 2) {
                banner.jump_url = list.get(i).getJumpTo();
            }
            list1.add(banner);
        }
        updateTopViewBanner(list1);
    }

    /**
     * 加载播客
     */
    private void loadPodcastList() {
        // Asks for page 1 with 5 records; initPodcastChosenList shows at most 3 of them. Errors
        // are ignored, so the section keeps its previous rows.
        ApiClient.getPodcastChosenList(1, 5, new BaseObserver<BaseResponse<PodcastBean>>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<PodcastBean> videoUploadResultBeanBaseResponse) {
                PodcastBean podcastBean = videoUploadResultBeanBaseResponse.getData();
                initPodcastChosenList(podcastBean);
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * 加载moments信息
     */
    private void loadMomentsList() {
        // The "pengyouquan" statistics event is recorded on every load, including each
        // pull-to-refresh. The request is sent with no fields set.
        MomentsRequest request = new MomentsRequest();
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029, "pengyouquan");

        ApiClient.getMomentsChosenList(request, new BaseObserver<BaseResponse<MomentsBean>>(getActivity()) {

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<MomentsBean> podcastBean) {
                MomentsBean bean = podcastBean.getData();
                // A null data object leaves the moments section untouched.
                if (bean != null) {
                    initMomentsChosenList(bean);
                }
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    private void initMomentsChosenList(MomentsBean momentsBean) {
        int total;
        // Old rows are cleared first, so a reload replaces the list instead of adding to it.
        linearLayoutMoments.removeAllViews();
        // Shows at most three items: a list of 5 shows 3, and a list of 2 shows 2. An empty list
        // hides the whole moments block and returns.
        if (momentsBean.getList().size() <= 3) {
            total = momentsBean.getList().size();
        } else {
            total = 3;
        }
        if (total == 0) {
            llMoments.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < total; i++) {
            MomentsBean.ListBean momentsSearchBean = momentsBean.getList().get(i);
            // Inflating with the container as parent but not attached gives the row the
            // container's layout params. addView then attaches it exactly once.
            LinearLayout layoutVideoView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_moments_chosen_view, linearLayoutMoments, false);
            //将item加入到content末尾
            linearLayoutMoments.addView(layoutVideoView);
            //findView
            LinearLayout llCover = (LinearLayout) layoutVideoView.findViewById(R.id.ll_moment_item);
            ImageView ivCover = (ImageView) layoutVideoView.findViewById(R.id.iv_moments_logo);
            ImageView ivUserAvatar = (ImageView) layoutVideoView.findViewById(R.id.iv_user_avatar_moments);

            TextView tvMomentsTitle = (TextView) layoutVideoView.findViewById(R.id.tv_moments_title);
            TextView tvMomentsContent = (TextView) layoutVideoView.findViewById(R.id.tv_moments_content);
            TextView tvUserName = (TextView) layoutVideoView.findViewById(R.id.tv_user_name_moments);
            TextView tvMomentsTime = (TextView) layoutVideoView.findViewById(R.id.tv_moments_time);

            //set data
            if (momentsSearchBean.getAttachmentList()!=null && !momentsSearchBean.getAttachmentList().isEmpty()){
                ImageLoader.loadImgWithPlaceHolder(getActivity(), momentsSearchBean.getAttachmentList().get(0).getAddress(), R.mipmap.ic_not_pic, ivCover);
            }
            if (!TextUtils.isEmpty(momentsSearchBean.getAvatar())) {
                ImageLoader.loadAvatar(getActivity(),momentsSearchBean.getAvatar(),ivUserAvatar);
            }
            if (!TextUtils.isEmpty(momentsSearchBean.getContent())){
                // The content is passed through Utils.getHTMLStr and shown in the title view.
                tvMomentsTitle.setText( Utils.getHTMLStr(momentsSearchBean.getContent()));
            }
            tvUserName.setText(momentsSearchBean.getUserName());
            tvMomentsTime.setText(DateUtils.delDateHIS(momentsSearchBean.getCreateDate()));
            // The tag carries the bean to the click listener, which reads it back from the clicked
            // view.
            llCover.setTag(momentsSearchBean);
            //set listeners
            llCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's bean is read here, but the page opened is the same moments
                    // list URL that onMoreMomentsClick builds. It has the same login and location
                    // checks.
                    MomentsBean.ListBean data = (MomentsBean.ListBean) v.getTag();
                    UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
                    if (userInfo == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        return;
                    }

                    String number = userInfo.getMobile();

                    String url;
                    if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
                        url = "https://moments.service.example/circlefriends/list/" + number + "?location=" + DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon() +
                                "," + DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat() +
                                "&token=" + DfyhApplication.getInstance().getAccessToken() + "&height=" + Utils.getStatusBarHeight(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(url)) {
                        return;
                    }

                    Intent intent = new Intent(getActivity(), WebViewMomentsActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                    startActivity(intent);

                }
            });

        }

    }


    /**
     * 初始化精选播客
     *
     * @param podcastBean
     */
    private void initPodcastChosenList(PodcastBean podcastBean) {
        // Same pattern as the moments list: old rows are cleared, at most three records are shown,
        // and an empty list hides the podcast block.
        int total;
        linearLayoutPodcast.removeAllViews();
        if (podcastBean.getRecords().size() <= 3) {
            total = podcastBean.getRecords().size();
        } else {
            total = 3;
        }
        if (total == 0) {
            llPodcast.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < total; i++) {
            DfyhVideoBean dfyhVideoBean = podcastBean.getRecords().get(i);
            LinearLayout layoutVideoView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_podcast_chosen_view, linearLayoutPodcast, false);
            //将item加入到content末尾
            linearLayoutPodcast.addView(layoutVideoView);
            //findView
            View llVideoLogo = layoutVideoView.findViewById(R.id.ll_video_logo);
            ImageView ivVideoLogo = (ImageView) layoutVideoView.findViewById(R.id.iv_video_logo);
            ImageView ivUserAvatar = (ImageView) layoutVideoView.findViewById(R.id.iv_user_avatar);
            TextView tvPodcastTime = (TextView) layoutVideoView.findViewById(R.id.tv_podcast_time);
            TextView tvContent = (TextView) layoutVideoView.findViewById(R.id.tv_video_content);
            TextView tvUserName = (TextView) layoutVideoView.findViewById(R.id.tv_user_name);
            TextView tvVideoTime = (TextView) layoutVideoView.findViewById(R.id.tv_video_time);

            //set data
            if (!TextUtils.isEmpty(dfyhVideoBean.getLogo())) {
                ImageLoader.loadImgWithPlaceHolder(getActivity(), dfyhVideoBean.getLogo(), R.mipmap.ic_not_pic, ivVideoLogo);
            }
            if (!TextUtils.isEmpty(dfyhVideoBean.getUserLogo())) {
                ImageLoader.loadAvatar(getActivity(),dfyhVideoBean.getUserLogo(),ivUserAvatar);
            }
            // The duration is cast to int before DateUtils.timechange formats it, so any
            // fractional part is dropped.
            tvPodcastTime.setText(DateUtils.timechange((int) dfyhVideoBean.getVideoDuration()));
            tvContent.setText(dfyhVideoBean.getContent());
            tvUserName.setText(dfyhVideoBean.getUserName());
            tvVideoTime.setText(DateUtils.delDateHIS(dfyhVideoBean.getCreateTime()));
            // The record is stored as the tag so the click handler can find its position in the
            // full list.
            llVideoLogo.setTag(dfyhVideoBean);
            //set listeners
            llVideoLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DfyhApplication.getInstance().getUserInfo() == null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // indexOf returns the first equal record, so with a tap on the second row the
                    // player starts at index 1. The whole records list is passed, including
                    // records beyond the three shown.
                    DfyhVideoBean data = (DfyhVideoBean) v.getTag();

                    Intent intent = new Intent();
                    // The activity is named by its class-name string, so a rename of that class is
                    // not caught at compile time.
                    intent.setClassName(getActivity(), "com.kd.dfyh.activity.VideoListActivity");
                    intent.putExtra("index", podcastBean.getRecords().indexOf(data));
                    // The records list must be Serializable at runtime, or this cast throws
                    // ClassCastException.
                    intent.putExtra("VIDEO_LIST", (Serializable) podcastBean.getRecords());
                    startActivity(intent);
                }
            });

        }

    }

    public void loadNoticeList() {
        // The code 10 is passed to getAppActivity as it is; loadAdv and loadActivity use the same
        // call with other codes.
        int code = 10;
        ApiClient.getAppActivity(code, new BaseObserver<BaseResponse<AdvBean>>(getActivity()) {

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    // Errors are ignored, and the notice switcher keeps whatever it showed before.
                    AppException appException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<AdvBean> advertiseListBeans) {
                AdvBean advBean = advertiseListBeans.getData();
                // No data or no list means no notices.
                if (advBean == null || advBean.getAdvertiseList() == null) return;
                List<AdvBean.AdvertiseListBean> list = advBean.getAdvertiseList();
                initNoticeList(list);
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });

    }

    private void initNoticeList(List<AdvBean.AdvertiseListBean> list) {
        // An empty list does nothing, so the switcher keeps its earlier content and timer.
        // Otherwise it binds the list and switches every 5000 ms with up/down animations.
        if (list.size() > 0) {
            tvDownUpTextSwitcher
                    .setInAnimation(R.anim.animation_down_up_in_animation)
                    .setOutAnimation(R.anim.animation_down_up_out_animation)
                    .bindData(list)
                    .startSwitch(5000);

            tvDownUpTextSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticalHelper.getInstance().trackCustomKVEvent(getContext(), StatisticalEvent.EYUAN001, "gonggao");
                    // The view's tag is expected to hold the AdvertiseListBean on display. An item
                    // with jump type 0 is not clickable.
                    AdvBean.AdvertiseListBean advertise = (AdvBean.AdvertiseListBean) v.getTag();
                    if (advertise.getJumpType() != 0) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        // A later putExtra with the same "url" key replaces this value. The page
                        // opened is therefore jumpPage for type 1 and jumpTo for every other
                        // non-zero type.
                        intent.putExtra("url", advertise.getPic());
                        if (advertise.getJumpType() == 1) {
                            //内部链接
                            intent.putExtra("url", advertise.getJumpPage());
                        } else {
                            intent.putExtra("url", advertise.getJumpTo());
                        }
                        startActivity(intent);
                    }
                }
            });
        }
    }


    //获取广告
    public void loadAdv() {
        // The code 3 selects the list passed to getAppActivity for the top banner; errors leave
        // the banner as it was.
        int code = 3;
        ApiClient.getAppActivity(code, new BaseObserver<BaseResponse<AdvBean>>(getActivity()) {

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<AdvBean> advertiseListBeans) {
                AdvBean advBean = advertiseListBeans.getData();
                // No data or no list means no banner, because initAdv reads the size directly.
                if (advBean == null || advBean.getAdvertiseList() == null) return;
                List<AdvBean.AdvertiseListBean> list = advBean.getAdvertiseList();
                initAdv(list);
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });

    }

    private void initAdv(List<AdvBean.AdvertiseListBean> list) {
        // Copies the ads into a new list before building banners, so the banner pages do not share
        // the response's list object.
        List<AdvBean.AdvertiseListBean> list1 = new ArrayList<AdvBean.AdvertiseListBean>();
        int i = list.size();
        for (int j = 0; j < i; j++) {
            list1.add(list.get(j));
        }
        initTopViewBanner(list1);
    }

    /**
     * 应用模块
     */
    public void loadAppModule() {
        // Fetches the modules for "UAPP". It saves them in the application as an
        // AppModuleBeanList, draws the grid, and hands the list to the host. The cast requires the
        // host activity to be a MainActivity.
        ApiClient.getAppModuleAll("UAPP", new BaseObserver<BaseResponse<List<AppModuleBean>>>(getActivity()) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException ex = (AppException) e;
                    Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<List<AppModuleBean>> appModule) {
                List<AppModuleBean> list = appModule.getData();
                AppModuleBeanList list1 = new AppModuleBeanList();
                list1.setAppModuleBeans(list);
                DfyhApplication.getInstance().saveAppModuleBeans(list1);
                initAppMoodule(list);
                ((MainActivity)(getActivity())).setAppmoduleList(list);
            }
        });
    }

    private void initAppMoodule(List<AppModuleBean> list) {
        List<AppModuleBean> list1 = new ArrayList();
        int i = list.size();
        for (int j = 0; j < i; j++) {
            AppModuleBean appModuleBean = list.get(j);
            // Only modules whose isshow is 0 are kept, and at most the first seven of those. For
            // example, 10 modules with 9 marked 0 show the first 7 of the 9.
            if (appModuleBean.getIsshow() == 0) {
                list1.add(appModuleBean);
            }
        }
        if (list1.size() > 7) {
            list1 = list1.subList(0, 7);
        }
        // The adapter is built the same way whether or not an automatic location is cached.
        if (DfyhApplication.getInstance().getAutomaticLocationInfo()==null){
            AppModuleAdapter adapter = new AppModuleAdapter(getActivity(), list1);
            gridViewAppModule.setAdapter(adapter);
        }else {
            AppModuleAdapter adapter = new AppModuleAdapter(getActivity(), list1);
            gridViewAppModule.setAdapter(adapter);
        }

    }



    /**
     * Receives any Integer posted on EventBus. It replaces the container id_content with a
     * TaxiuFragment whose "ids" argument is that number as a string. The transaction goes on the
     * back stack, so Back returns to the previous content. It runs on the main thread and uses the
     * fragment manager this fragment belongs to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void getMessage(Integer ids) {
        Log.d(TAG, "getMessage: " + ids);
        String id = ids.toString();
        TaxiuFragment taxiuFragment = new TaxiuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ids", id);
        taxiuFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.id_content, taxiuFragment).commit();
    }

    private void loadActivity() {
        // The code 11 is passed as it is. A null data object or a null list leaves the activity
        // block unchanged.
        int code = 11;
        ApiClient.getAppActivity(code, new BaseObserver<BaseResponse<AdvBean>>(getActivity()) {

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<AdvBean> advertiseListBeans) {
                AdvBean advBean = advertiseListBeans.getData();
                if (advBean == null) return;
                List<AdvBean.AdvertiseListBean> list = advBean.getAdvertiseList();

                if (list != null) {
                    initActivity(list);
                }

            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });

    }


    /**
     * 初始化 活动
     *
     * @param list
     */
    private void initActivity(List<AdvBean.AdvertiseListBean> list) {
        // Clears the old rows and shows at most five entries; a list of 8 shows 5. An empty list
        // hides the whole activity block.
        int total;
        layoutActivity.removeAllViews();
        if (list.size() <= 5) {
            total = list.size();
        } else {
            total = 5;
        }
        if (total == 0) {
            llActivity.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < total; i++) {
            AdvBean.AdvertiseListBean momentsSearchBean = list.get(i);
            LinearLayout layoutVideoView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_activity_chosen_view, layoutActivity, false);
            //将item加入到content末尾
            layoutActivity.addView(layoutVideoView);
            //findView
           LinearLayout  llCover = (LinearLayout) layoutVideoView.findViewById(R.id.ll_activity_item);
            ImageView ivCover = (ImageView) layoutVideoView.findViewById(R.id.iv_activity_logo);

            TextView tvMomentsTitle = (TextView) layoutVideoView.findViewById(R.id.tv_activity_title);
            TextView tvMomentsTime = (TextView) layoutVideoView.findViewById(R.id.tv_activity_time);
            TextView tvBrowse = (TextView) layoutVideoView.findViewById(R.id.tv_browse_count);

            //set data
            if (!TextUtils.isEmpty(momentsSearchBean.getPic())){
                ImageLoader.loadImgWithPlaceHolder(getActivity(), momentsSearchBean.getPic(), R.mipmap.ic_not_pic, ivCover);
            }

            tvMomentsTitle.setText(momentsSearchBean.getTitle());
            tvMomentsTime.setText(DateUtils.delDateHIS(momentsSearchBean.getCreateDate()));
            // Concatenation with "" turns the browse count into text. setText(int) would instead
            // look up a string resource.
            tvBrowse.setText(""+momentsSearchBean.getBrowse());
            llCover.setTag(momentsSearchBean);
            //set listeners
            llCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvBean.AdvertiseListBean advertise = (AdvBean.AdvertiseListBean) v.getTag();
                    // The view is reported before opening the page, and the report is
                    // fire-and-forget. An entry with jump type 0 still records a view, even though
                    // nothing opens.
                    addBrowse(advertise.getId());

                    if (advertise.getJumpType() != 0) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        // Replaced by the putExtra below with the same key. The page is jumpPage
                        // for type 1 and jumpTo for other non-zero types, shown with the title
                        // "新闻活动".
                        intent.putExtra("url", advertise.getPic());
                        if (advertise.getJumpType() == 1) {
                            //内部链接
                            intent.putExtra("url", advertise.getJumpPage());
                        } else {
                            intent.putExtra("url", advertise.getJumpTo());
                        }
                        intent.putExtra("title", "新闻活动");
                        startActivity(intent);
                    }
                }
            });

        }

    }

    /**
     * Sends the entry id with the watch-user id set below. Both callbacks are empty, so neither
     * success nor failure changes the screen.
     */
    void addBrowse(int id) {
        AdvertiseRequest request = new AdvertiseRequest();
        request.setId(id);
        Integer watchUserId = Integer.valueOf(11166);
        request.setWatchUserId(watchUserId);

        ApiClient.addBrowse(request, new BaseObserver<BaseResponse>(getContext()) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseError(Throwable e) {
            }

            @Override
            protected void onBaseNext(BaseResponse dfyhUserBeanBaseResponse) {
            }


        });

    }


    /**
     * 获取地理位置的经纬度
     *
     * @param cityName
     */
    private void getLatlon(final String cityName, final String selectCityCode) {
        // Geocodes the picked city name asynchronously and uses the first match. That match's
        // coordinates and address, with the picker's city code, become the automatic location
        // flagged as automatic. The general location saved by cacheLocationInfo is not updated
        // here. The header changes only on a hit.
        GeocodeSearch geocoderSearch = new GeocodeSearch(getActivity());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only result code 1000 is handled. Any other code is dropped without a toast, and
                // the header and caches stay unchanged.
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null &&
                            result.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        selectMlat = address.getLatLonPoint().getLatitude();//获取纬度
                        selectMlon = address.getLatLonPoint().getLongitude();//获取经度
                        tvCity.setText(cityName);
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setSelectCity(cityName);
                        locationInfo.setSelectCityCode(selectCityCode);
                        locationInfo.setAddress(address.getFormatAddress());
                        locationInfo.setSelectMlat(selectMlat);
                        locationInfo.setSelectMlon(selectMlon);
                        locationInfo.setTime(new Date().getTime());
                        locationInfo.setAutomatic(true);
                        // The picker's id is stored as both the select code and the city code.
                        // onLocationChange later compares its first four characters with each new
                        // fix.
                        locationInfo.setCityCode(selectCityCode);
                        DfyhApplication.getInstance().saveAutomaticLocationInfo(locationInfo);
                    } else {
                        Toast.makeText(getActivity(), "地址名称错误,获取不到经纬度", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The name is trimmed before the query, so stray spaces from the picker do not break the
        // lookup.
        geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(cityName.trim(), "29"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Tags 17 and 21 reload the user-specific data: sign-in view, unread count and STS token.
        // onSignClick posts 21, so a successful sign-in arrives here as well.
        if (messageEvent.tag == 17
                || messageEvent.tag == 21) {
            loadAppIndex();
            loadNewsCount();
            initStsService();
        }
        // Tags 16 and 25 reset the sign view and badge to zero. initStsService then finishes any
        // refresh if no user remains, or fetches a token if one still does.
        if (messageEvent.tag == 16 ||
                messageEvent.tag == 25) {
            updateSignView(null);
            initNewsCount(0);
            initStsService();
        }
    }

    private void initStsService() {
        // A token needs a user id. Without a user, the method only ends any running refresh.
        UserInfo userInfo1 = DfyhApplication.getInstance().getUserInfo();
        if (userInfo1 == null) {
            refreshLayout.finishRefresh();
            return;
        }
        ApiClient.getStsService(userInfo1.getUserid(), new BaseObserver<BaseResponse<StsTokenInfo>>(getActivity()) {

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseError(Throwable e) {
                // Every error is shown as a toast with its message, unlike the other loads, which
                // filter for AppException or stay silent.
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<StsTokenInfo> stsTokenInfoBaseResponse) {

                // The token is stored in the StsInfoManager singleton, where other code can read
                // it.
                StsInfoManager.getInstance().setStsToken(stsTokenInfoBaseResponse.getData());
            }
        });
    }

    /**
     * Bound to view_search. It records the "kefu" event, then opens KeFuUtil.openKefu for a
     * logged-in user or LoginActivity otherwise.
     */
    @OnClick(R.id.view_search)
    void onSearchClick() {
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN001, "kefu");
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        KeFuUtil.openKefu(getActivity());
    }

    /**
     * 获取消息条数
     */
    private void loadNewsCount() {
        // Unread counts are per user. Without one, no request is made and any running refresh is
        // ended.
        UserInfo userInfo1 = DfyhApplication.getInstance().getUserInfo();
        if (userInfo1 == null) {
            refreshLayout.finishRefresh();
            return;
        }
        //获取消息条数
        ApiClient.getNewsCount(userInfo1.getUserid(), new BaseObserver<BaseResponse<MsgCountResponse>>(getActivity()) {
            @Override
            protected void onBaseError(Throwable e) {
            }

            @Override
            protected void onBaseNext(BaseResponse<MsgCountResponse> appModule) {
                MsgCountResponse data = appModule.getData();
                // No data counts as no unread messages.
                int count = data == null ? 0 : data.getResult();
                initNewsCount(count);
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    /**
     * Sets the badge number and picks the point mode from it. A count of 4 gives mode 3 with
     * number 4, and a count of 0 gives mode 1. setHaveMesage(true) runs in both cases.
     */
    private void initNewsCount(int count) {
        imgPoint.setMessageNum(count);
        if (count > 0) {
            imgPoint.setPointMode(3);
        } else {
            imgPoint.setPointMode(1);
        }
        imgPoint.setHaveMesage(true);
    }


    /**
     * Showing or hiding the fragment through a transaction triggers no reload here; only onResume
     * refreshes the badge.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Implemented by hosts that want to receive interaction events
     * from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * onAttach keeps the host as the listener only when the host activity implements this
         * interface.
         */
        void onFragmentInteraction(Uri uri);
    }
}
