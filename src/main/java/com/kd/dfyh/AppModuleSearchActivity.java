/*
 * Runs a search screen where the user types a module name and presses Enter to open that module.
 * The typed text is matched against the module list held by DfyhApplication. A match sends a
 * logged-out user to login, runs a server city check first when the module is city-configured,
 * logs in to the other app for USC, opens the podcast screen for UBK, or otherwise builds a web
 * URL from the mobile number and token for WebViewActivity. Launch extras fill the coordinate and
 * city fields in initView. Helper methods fill FlowLayouts with tappable chips, and clearing
 * history sends a signed request and then reloads.
 */
package com.kd.dfyh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.HomeGoodsCategory;
import com.cyrirex.hkfight.bean.SearchHotItem;
import com.cyrirex.hkfight.bean.eventbus.UpdateHistorySearch;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.categroy.GoodsListActivity;
import com.cyrirex.hkfight.ui.activity.home.SearchResultActivity;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.KeyboardUtils;
import com.cyrirex.hkfight.util.ScreenUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.FlowLayout;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.AppModuleRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.bean.AppModuleBean;
import com.kd.dfyh.user.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 描述：搜索页面
 */
public class AppModuleSearchActivity extends com.cyrirex.hkfight.base.BaseActivity {
    /**
     * Filled by ButterKnife through the generated binding; its trimmed text is read when Enter is
     * pressed.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Clear-history button; addRecent shows it only when the recent list has items, and a tap
     * calls clean().
     */
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * Set from the launch(Context, int) extra; defaults to 0 when that overload was not used.
     */
    private int type;
    /**
     * Both coordinates default to 0.0 from the extras and are overwritten with the selected
     * location before a ULW URL is built, when location info exists.
     */
    private double mlat;
    private double mlon;
    /**
     * Null unless the activity was started with the coordinate overload.
     */
    private String cityId;

    /**
     * Each launch overload puts a different set of extras; initView falls back to defaults for any
     * that are absent.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, AppModuleSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launch(Context context, double mlat, double mlon, String cityId) {
        Intent intent = new Intent(context, AppModuleSearchActivity.class);
        intent.putExtra("mlat", mlat);
        intent.putExtra("mlon", mlon);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AppModuleSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the base class header and toolbar, then copies the launch extras into fields.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        mHeaderView.setVisibility(View.GONE);
        if (getToolbar() != null) getToolbar().setVisibility(View.GONE);
        type = getIntent().getIntExtra("type", 0);
        mlat = getIntent().getDoubleExtra("mlat", 0.0);
        mlon = getIntent().getDoubleExtra("mlon", 0.0);
        cityId = getIntent().getStringExtra("cityId");
    }

    /**
     * Also re-run after an UpdateHistorySearch event and after a successful history clear.
     */
    @Override
    public void loadData() {
        super.loadData();
        showContent();
    }

    @Override
    public void onEvent(Object msgEvent) {
        super.onEvent(msgEvent);
        if (msgEvent instanceof UpdateHistorySearch) {
            loadData();
        }
    }

    /**
     * Rebuilds the chip list for recent searches and shows the clear button only when there is
     * data; tapping a chip searches for its displayed text.
     */
    private void addRecent(FlowLayout flowLayout, List<SearchHotItem> data) {
        if (null == data || data.size() == 0) {
            iv_clear.setVisibility(View.GONE);
        } else {
            iv_clear.setVisibility(View.VISIBLE);
        }
        // One params object is shared by every chip: 12dp left margin and 5dp top and bottom.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DpUtil.dip2px(mContext, 12), DpUtil.dip2px(mContext, 5), 0, DpUtil.dip2px(mContext, 5));
        // Existing chips are removed so that repeated calls replace the list instead of appending
        // to it.
        if (null != flowLayout) {
            flowLayout.removeAllViews();
        }
        for (SearchHotItem searchHotItem : data) {
            TextView tv = new TextView(this);
            tv.setPadding(DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3), DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3));
            tv.setText(searchHotItem.name);
            // Caps chip width at the screen width minus 24dp, so long names are cut with an
            // ellipsis; for example, a 720px screen at density 2 gives 720 − 48 = 672px.
            tv.setMaxWidth(ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mContext, 24f));
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setSingleLine();
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.black_title_color));
            tv.setBackgroundResource(R.drawable.shape_gray50);
            tv.setLayoutParams(layoutParams);
            tv.setOnClickListener(v -> SearchResultActivity.launch(mActivity, tv.getText().toString()));
            flowLayout.addView(tv, layoutParams);
        }
    }

    /**
     * Builds the same chips as addRecent for hot searches, but leaves the clear button untouched.
     */
    private void addHotData(FlowLayout flowLayout, List<SearchHotItem> data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DpUtil.dip2px(mContext, 12), DpUtil.dip2px(mContext, 5), 0, DpUtil.dip2px(mContext, 5));
        if (null != flowLayout) {
            flowLayout.removeAllViews();
        }
        for (SearchHotItem searchHotItem : data) {
            TextView tv = new TextView(this);
            tv.setPadding(DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3), DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3));
            tv.setText(searchHotItem.name);
            tv.setMaxWidth(ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mContext, 24f));
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setSingleLine();
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.black_title_color));
            tv.setBackgroundResource(R.drawable.shape_gray50);
            tv.setLayoutParams(layoutParams);
            tv.setOnClickListener(v -> SearchResultActivity.launch(mActivity, tv.getText().toString()));
            flowLayout.addView(tv, layoutParams);
        }
    }

    /**
     * Builds chips from categories showing type_name; each tap opens GoodsListActivity with that
     * item's parent_id and type_id captured in the lambda.
     */
    private void addData(FlowLayout flowLayout, List<HomeGoodsCategory> data) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DpUtil.dip2px(mContext, 12), DpUtil.dip2px(mContext, 5), 0, DpUtil.dip2px(mContext, 5));
        if (null != flowLayout) {
            flowLayout.removeAllViews();
        }

        for (HomeGoodsCategory homeGoodsCategory : data) {
            TextView tv = new TextView(this);
            tv.setPadding(DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3), DpUtil.dip2px(mContext, 15), DpUtil.dip2px(mContext, 3));
            tv.setText(homeGoodsCategory.type_name);
            tv.setMaxWidth(ScreenUtil.getScreenWidth(mActivity) - DpUtil.dip2px(mContext, 24f));
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setSingleLine();
            tv.setTextSize(14);
            tv.setTextColor(getResources().getColor(R.color.black_title_color));
            tv.setBackgroundResource(R.drawable.shape_gray50);
            tv.setLayoutParams(layoutParams);
            tv.setOnClickListener(v -> GoodsListActivity.launch(mActivity, tv.getText().toString(), homeGoodsCategory.parent_id, homeGoodsCategory.type_id));
            flowLayout.addView(tv, layoutParams);
        }
    }

    /**
     * Cancel and back both close the screen; the search bar tap has no action.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_back, R.id.ll_search, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                clean();
                break;
            case R.id.ll_search:
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Requiring ACTION_DOWN handles each Enter press once instead of on both key down and
            // key up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Trimming makes input of only spaces count as empty, which shows the prompt
                // instead of searching.
                String key = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    KeyboardUtils.hideKeyboard(etSearch);
                    tsg("请输入关键字");
                } else {
                    checkAppModule(key);
                }
            }
            // Returning false lets the EditText still process the key itself.
            return false;
        });

    }

    /**
     * Scans the module list for a case-sensitive exact name match and acts on the first one,
     * returning afterwards. The order of checks is login, city check, USC, UBK, then the web URL.
     * Unlike jump, this path closes the search screen after starting the web or podcast screen.
     */
    private void checkAppModule(String key) {
        List<AppModuleBean> moduleBeans = DfyhApplication.getInstance().getAppModuleBeans().getAppModuleBeans();
        for (AppModuleBean moduleBean : moduleBeans) {
            if (key.equals(moduleBean.getModulename())) {
                // A logged-out user is sent to login before any module code is looked at.
                if (DfyhApplication.getInstance().getUserInfo() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    // City-configured modules go through the asynchronous server check, whose
                    // success path continues in jump.
                    if (moduleBean.getIsconfigcity() == 1) {
                        checkAppModule(moduleBean.getModulecode(), key, moduleBean.getRouterurl());
                        return;
                    }
                    if ("USC".equals(moduleBean.getModulecode())) {
                        hkLogin();
                        return;
                    }
                    //广播点播
                    else if ("UBK".equals(moduleBean.getModulecode())) {
                        startActivity(new Intent(this, PodcastActivity.class));
                        finish();
                        return;
                    }
                    // The mobile number is appended directly to the router URL, so any path
                    // separator must already be in routerurl.
                    String loginName = DfyhApplication.getInstance().getUserInfo().getMobile();
                    new SharedPreferencesManager(this).getString("KEY_APP_WEB_URL");
                    String url;
                    // For ULW, routerurl "r/", mobile "m", lon 116.4, lat 39.9 and token "t" give
                    // "r/m/116.4,39.9?token=t"; without location info the launch values are used,
                    // which are 0.0 by default.
                    if ("ULW".equals(moduleBean.getModulecode())) {
                        if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
                            mlon = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon();
                            mlat = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat();
                        }
                        url = moduleBean.getRouterurl() + loginName + "/" + mlon + "," + mlat + "?token=" +
                                DfyhApplication.getInstance().getUserInfo().getToken();
                    } else if ("UXY".equals(moduleBean.getModulecode())) {
                        url = moduleBean.getRouterurl() + loginName + "?token=" +
                                DfyhApplication.getInstance().getUserInfo().getToken() +
                                "&WeiXinId=YOUR_WECHAT_APP_ID" +
                                "&AliId=YOUR_ALIPAY_APP_ID";
                    } else {
                        url = moduleBean.getRouterurl() + loginName + "?token=" +
                                DfyhApplication.getInstance().getUserInfo().getToken();
                    }
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    // The token travels both inside the URL and as its own extra.
                    intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                    startActivity(intent);
                    finish();
                }
                return;
            }
        }
        // Reached only when no module name equals the typed key.
        Toast.makeText(this, key + ",未找到相应的模块", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs in to the other app with the current user's token, id and mobile. TreeMap keeps the
     * keys sorted, and the sign is computed before the sign entry is put, so it covers only the
     * other three entries.
     */
    private void hkLogin() {
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("authToken", userInfo.getToken());
        map.put("userId", userInfo.getUserid() + "");
        map.put("mobile", userInfo.getMobile());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<>().send(ApiManager.getService().getOuterLogin(map), new Response<BaseResult<com.cyrirex.hkfight.bean.net.UserInfo>>(this) {
            @Override
            public void onSuccess(BaseResult<com.cyrirex.hkfight.bean.net.UserInfo> data) {
                data.data.savaData();
                GlobalParam.setLoginFinish(false);
                KeyBoardUtil.hideInput(AppModuleSearchActivity.this);
                Intent intent = new Intent(AppModuleSearchActivity.this, com.cyrirex.hkfight.MainActivity.class);
                AppModuleSearchActivity.this.startActivity(intent);
                AppModuleSearchActivity.this.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                Log.e("1", "onError: " + throwable.getMessage());
            }
        });
    }

    /**
     * Here key is the module code and appName is the typed name used in the message. The selected
     * city code is sent as an Integer when location info exists; Integer.valueOf throws
     * NumberFormatException on a non-numeric code.
     */
    private void checkAppModule(String key, String appName, String routerurl) {
        AppModuleRequest request = new AppModuleRequest();
        request.modelCode = key;
        if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
            request.cityId = Integer.valueOf(DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectCityCode());
        }
        ApiClient.checkAppModule(request, new BaseObserver<BaseResponse<Map<String, Integer>>>(this) {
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
                // Only AppException messages are shown; other errors end silently here.
                if (e instanceof AppException) {
                    AppException ae = (AppException) e;
                    Toast.makeText(AppModuleSearchActivity.this, ae.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            protected void onBaseNext(BaseResponse<Map<String, Integer>> data) {
                // A result of 0 means the module is not available in the user's city; any other
                // value proceeds to jump.
                if (data.getData().get("result") == 0) {
                    Toast.makeText(AppModuleSearchActivity.this, appName + "未在您所在的城市开通", Toast.LENGTH_SHORT).show();
                } else {

                    jump(key, routerurl);
                }
            }
        });
    }

    /**
     * Repeats the routing of the search handler by module code, but keeps the search screen open
     * after starting the target. It is reached only from the city check begun in the logged-in
     * branch, so user info was present when that check started.
     */
    private void jump(String key, String routerurl) {
        if ("USC".equals(key)) {
            hkLogin();
            return;
        }
        //广播点播
        else if ("UBK".equals(key)) {
            startActivity(new Intent(this, PodcastActivity.class));
            return;
        }
        String loginName = DfyhApplication.getInstance().getUserInfo().getMobile();
        new SharedPreferencesManager(this).getString("KEY_APP_WEB_URL");
        String url;
        if ("ULW".equals(key)) {
            if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
                mlon = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon();
                mlat = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat();
            }
            url = routerurl + loginName + "/" + mlon + "," + mlat + "?token=" +
                    DfyhApplication.getInstance().getUserInfo().getToken();
        } else if ("UXY".equals(key)) {
            url = routerurl + loginName + "?token=" +
                    DfyhApplication.getInstance().getUserInfo().getToken() +
                    "&WeiXinId=YOUR_WECHAT_APP_ID" +
                    "&AliId=YOUR_ALIPAY_APP_ID";
        } else {
            url = routerurl + loginName + "?token=" +
                    DfyhApplication.getInstance().getUserInfo().getToken();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
        startActivity(intent);
    }

    /**
     * Sends the user id with an MD5 sign over the sorted map to remove search history, then
     * reloads the screen on success.
     */
    private void clean() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<>().send(ApiManager.getService().getRemoveSearch(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult data) {
                AppModuleSearchActivity.this.loadData();
            }
        });
    }

    /**
     * 设置布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_app_module_search;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

}
