/*
 * Hosts the app's bottom tab bar. It swaps the home and mine fragments inside one container and
 * opens the repairs, moments and podcast tabs as separate activities, sending logged-out users to
 * login first. On creation it starts statistics and asks the server for the latest app version and
 * agreement versions. It also runs a one-shot location request whose fix is passed to the home
 * fragment. Location records kept on the application singleton supply the coordinates in the
 * web-page URLs built for the repairs and moments tabs. Tab taps and event-bus messages both go
 * through initViewPage and resetImg, which are called together with the same tab number.
 */
package com.kd.dfyh;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.VersionUtil;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.statusbar.StatusBarUtil;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.MessageEvent;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.UpdateUserSpriceRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.DateUtils;
import com.kd.dfyh.bean.AppModuleBean;
import com.kd.dfyh.bean.VerInfoBean;
import com.kd.dfyh.user.LocationInfo;
import com.kd.dfyh.user.UserSprice;
import com.kd.dfyh.utils.Utils;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.market.sdk.XiaomiUpdateListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    @BindView(R.id.id_tab_home)
    LinearLayout mTabHome;

    @BindView(R.id.id_tab_moment_img)
    ImageView mTabmomentImg;

    @BindView(R.id.id_tab_boke)
    LinearLayout mTabBoke;
    @BindView(R.id.id_tab_discovery)
    LinearLayout mTabDiscovery;
    @BindView(R.id.id_tab_moment)
    View mTabMoment;
    @BindView(R.id.id_tab_mine)
    LinearLayout mTabMine;
    @BindView(R.id.id_tab_boke_img)
    ImageView mTabBokeImg;
    @BindView(R.id.id_tab_discovery_img)
    ImageView mTabDiscoveryImg;
    private ImageButton mFrdImg, mEducationImg, mSettingImg;

    @BindView(R.id.id_tab_repairs)
    LinearLayout mTabRepairs;
    @BindView(R.id.id_tab_mine_img)
    ImageView mTabMineImg;
    @BindView(R.id.id_tab_repairs_img)
    ImageView mTabRepairsImg;
    @BindView(R.id.tv_bottom_kjbx)
    TextView mTvRepairs;
    @BindView(R.id.tv_tab_pyq)
    TextView mTvTabPyq;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It is 0 until then,
     * so the first press always shows the toast.
     */
    private long lastTime;
    /**
     * Kept so a tab switch can hide and re-show the same instance instead of adding another.
     * onCreate refills it from the fragment manager by tag after recreation.
     */
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private Fragment momentFragment;
    private Fragment discoveryFragment;
    private Fragment repairsFragment;
    private Fragment taxiuFragment;
    private Fragment shopFragment;
    @BindView(R.id.tv_bottom_mini)
    TextView tvBottomMini;
    @BindView(R.id.ll_headLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.tv_bottom_shopping)
    TextView tvBottomShopping;

    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption = null;
    /**
     * The location listener reads this field when a fix arrives rather than capturing a value, so
     * it reflects the latest aMapLocationListener call: true for the launch request, false for
     * requests made by tab taps.
     */
    boolean mIsOpen = true;
    boolean isGPS = true;//当前是否已开启定位
    String[] permission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Module entries that openModuleWebView searches by module code. It stays null until
     * setAppmoduleList receives a non-null list.
     */
    private List<AppModuleBean> mAppModuleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; requesting one after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Binding must come before initEvent and resetImg, which use the bound views; until then
        // those fields are null.
        ButterKnife.bind(this);

        //MTA初始化
        try {
            // Any failure to start statistics is only logged, and startup continues without it.
            StatService.startStatService(this, "MTA_APP_KEY", "3.6.0");
            StatConfig.setEnableSmartReporting(true);
            String channel = getResources().getString(R.string.MTA_CHANNEL_VALUE);
            StatConfig.setInstallChannel(this, channel);
            Log.d("MTA", "MTA CHANNEL: " + channel);
            Log.d("MTA", "MTA初始化成功");
        } catch (MtaSDkException e) {
            Log.d("MTA", "MTA初始化失败");
        }
        // Both server checks report back through observers with no progress dialog, so their
        // dialogs may appear over the home tab.
        getVersion();
        getUserSproceVersion();
        // true marks this as the launch-time request, and the home fragment receives that value
        // with the fix.
        aMapLocationListener(true);
        initEvent();
        // A recreated activity gets back the fragments restored with it, so none is added twice.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        // Home is tab 2. The container starts with the home fragment, either restored or newly
        // added.
        initViewPage(2);
        resetImg(2);

        // Logs the signing certificate fingerprint computed by sHA1, or null if it could not be
        // read.
        Log.d(TAG, "onCreate: " + sHA1(getApplicationContext()));
        // Hands the launch intent to the wake-up SDK. onNewIntent does the same for intents
        // delivered while this activity already exists.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    /**
     * Starts a single high-accuracy fix when a fresh location is needed, then asks for location
     * and storage permissions if any is missing. When a recent location exists and the
     * automatic-location record says it is not automatic, the method returns without locating or
     * checking permissions.
     */
    private void aMapLocationListener(boolean open) {
        mIsOpen = open;

        LocationInfo info = DfyhApplication.getInstance().getLocationInfo();
        boolean isShowDialog = false;
        if (info == null) {
            //没有已保存的位置时需要定位
            isShowDialog = true;
        } else {
            //判断上次成功获取定位的时间是否与当前时间超过十分钟，如果超过需要再次定位
            boolean isExceedTen = DateUtils.isExceedTenMinutes(info.getTime(), new Date().getTime());
            // A recent location is still refreshed when no automatic-location record exists or
            // when its automatic flag is set.
            if (isExceedTen || DfyhApplication.getInstance().getAutomaticLocationInfo() == null
                    || DfyhApplication.getInstance().getAutomaticLocationInfo().getAutomatic()) {
                isShowDialog = true;
            }
        }

        if (isShowDialog) {
            // A new listener is built on every call, but it is attached only when the client is
            // first created. Because the listener reads the mIsOpen field rather than the open
            // argument, that first listener still forwards the current value.
            AMapLocationListener mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        homeFragment.onLocationChange(aMapLocation, mIsOpen);
                    }
                }
            };
            // The client is created once and reused. onDestroy releases it.
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(getApplicationContext());
                mLocationClient.setLocationListener(mLocationListener);
            }

            if (mLocationOption == null) {
                mLocationOption = new AMapLocationClientOption();
            }
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            //需要返回地址信息
            mLocationOption.setNeedAddress(true);
            //给定位客户端对象设置定位参数
            if (mLocationClient != null) {
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();//先调用 stopLocation 方法后再调用 startLocation 方法，才能触发第二次单次定位请求
                mLocationClient.startLocation();
            }

            // The fix is requested before permissions are checked. If any one of the three
            // permissions is missing, all three are requested under code 100, the same code
            // repairProject uses.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }

    @Override
    protected void setStatusBar() {
        // Replaces the base status bar setup. initViewPage additionally makes the bar transparent
        // through ImmersionBar when the home tab is shown.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public void onClick(View v) {
        // Every handled tap logs a statistics event with the tab's key, switches tabs and reruns
        // the location check with open=false. The tab numbers are repairs 0, moments 1, home 2,
        // podcast 3 and mine 4. mTabDiscovery is registered in initEvent but has no case here, so
        // its taps fall to default.
        switch (v.getId()) {
            case R.id.id_tab_home:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN001, "jzyyshouye");
                initViewPage(2);
                resetImg(2);
                aMapLocationListener(false);
                break;
            case R.id.id_tab_moment:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN001, "pengyouquan");
                initViewPage(1);
                resetImg(1);
                aMapLocationListener(false);
                break;
            case R.id.id_tab_boke:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN001, "boke");
                initViewPage(3);
                resetImg(3);
                aMapLocationListener(false);
                break;
            case R.id.id_tab_repairs:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN001, "zhaolouwu");
                initViewPage(0);
                resetImg(0);
                aMapLocationListener(false);
                break;
            case R.id.id_tab_mine:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN001, "wode");
                initViewPage(4);
                resetImg(4);
                aMapLocationListener(false);
                break;
            default:
                break;
        }
    }

    /**
     * Only tabs 2 and 4 change the fragment container. Tabs 0, 1 and 3 open activities and commit
     * an empty transaction, so the fragment shown before stays underneath. A logged-out user on
     * tab 3 or 4 is sent to login, and the method returns before committing.
     */
    private void initViewPage(int num) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (num) {
            case 0:
                repairProject();
                break;
            case 1:
                initMomemt();
                break;
            case 2:
                hideFragment(transaction);
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance("", "");
                    // This tag must match the one looked up in onCreate so that a recreated
                    // activity finds this instance instead of adding a second one.
                    transaction.add(R.id.id_content, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                // Only the home tab applies the transparent immersion status bar.
                ImmersionBar.with(this).transparentStatusBar().init();
                break;
            case 3:
                //啵客
                if (DfyhApplication.getInstance().getUserInfo() == null) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                } else {
                    Intent intent = new Intent(this, PodcastActivity.class);
                    startActivity(intent);
                }
                break;
            case 4:
                if (DfyhApplication.getInstance().getUserInfo() == null) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }
                // Hiding comes after the login check, so a logged-out tap leaves the current
                // fragment visible.
                hideFragment(transaction);
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance("", "");
                    transaction.add(R.id.id_content, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch run even after the activity's state has been
        // saved, for example when an event-bus message arrives. A switch made then is not part of
        // the saved state.
        transaction.commitAllowingStateLoss();

    }


    private void initEvent() {
        // Routes every tab view to onClick. mTabMoment is a plain View, so any view type works as
        // a tab here.
        mTabHome.setOnClickListener(this);
        mTabRepairs.setOnClickListener(this);
        mTabBoke.setOnClickListener(this);
        mTabDiscovery.setOnClickListener(this);
        mTabMoment.setOnClickListener(this);
        mTabMine.setOnClickListener(this);
    }

    /**
     * Hides whichever of the two managed fragments exist, so only the one shown next stays
     * visible. A fragment not created yet is skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        // 如果不为空，就先隐藏起来
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * 根据选中的标签设置底部栏图标和文字颜色
     */
    private void resetImg(int num) {
        // Only tabs 2 and 4 change the bar, and any other number leaves it as it was. On tab 4 the
        // mine icon turns red only for a logged-in user, because a logged-out user is sent to
        // login without the mine fragment being shown.
        switch (num) {
            case 2:
                mTabRepairsImg.setImageResource(R.mipmap.weixiu_red);
                mTvRepairs.setTextColor(Color.RED);
                mTabmomentImg.setImageResource(R.mipmap.ic_moments_grey_2x);
                mTvTabPyq.setTextColor(Color.GRAY);
                mTabMineImg.setImageResource(R.mipmap.ic_main_me_2x);
                tvBottomMini.setTextColor(Color.GRAY);

                break;
            case 4:
                mTabRepairsImg.setImageResource(R.mipmap.weixiu);
                mTvRepairs.setTextColor(Color.GRAY);
                mTabmomentImg.setImageResource(R.mipmap.ic_moments_grey_2x);
                mTvTabPyq.setTextColor(Color.GRAY);
                if (DfyhApplication.getInstance().getUserInfo() != null) {
                    mTabMineImg.setImageResource(R.mipmap.ic_main_me_read_2x);
                    tvBottomMini.setTextColor(Color.RED);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        // Tags 16 and 25 both bring the user back to the home tab, and all other tags are ignored.
        // MAIN thread mode lets this touch views and fragments directly.
        if (event.tag == 16
                || event.tag == 25) {//刷新首页
            initViewPage(2);
            resetImg(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            // With the first press at 10000 ms, a second press at 11500 ms gives 1500, which is
            // not above 2000, so the activity finishes. A press at 12500 ms gives 2500, so the
            // toast shows again and the 2-second window restarts.
            if (nowTime - lastTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning false without calling super skips the activity's default back handling, so
            // only finish() above closes the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Returns the SHA-1 fingerprint of the first signing certificate as colon-separated upper-case
     * hex, or null if the package or the algorithm is not found.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints "FF"
                // rather than "FFFFFFFF". Byte 10 prints "A" and is padded to "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon appended after the last byte. The 20 digest bytes give 59
            // characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    //无底线登录
    private void hkLogin() {
        // Hides the soft keyboard before the other activity starts.
        KeyBoardUtil.hideInput(this);
        Intent intent = new Intent(this, com.cyrirex.hkfight.MainActivity.class);
        startActivity(intent);
    }

    public void initMomemt() {
        // Opens the moments web page for the coordinates in the automatic-location record. A
        // logged-out user goes to login, and a missing record shows a location-failure toast
        // instead.
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
        } else {
            String mobile = DfyhApplication.getInstance().getUserInfo().getMobile();

            //传递当前所在地的经纬度查看该地址周围的朋友圈信息
            String url = null;
            double longitude;
            double latitude;
            if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
                longitude = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon();
                latitude = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat();
                // Longitude comes before latitude, so 116.4 and 39.9 give location=116.4,39.9. The
                // access token and the status bar height from Utils are added as query parameters.
                url = "https://circle.example/circlefriends/list/" + mobile + "?location=" + longitude + "," + latitude + "&token=" + DfyhApplication.getInstance().getAccessToken() + "&height=" + Utils.getStatusBarHeight(this);


                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(this, WebViewMomentsActivity.class);
                intent.putExtra("url", url);
                // The user's own token is passed separately as an extra, alongside the access
                // token already in the URL.
                intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                startActivity(intent);
            } else {
                Toast.makeText(this, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean checkOp(Context context, int op, String str) {
        // The result depends only on whether this package holds fine location. The context, op and
        // str arguments do not affect it.
        return getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public void repairProject() {
        // Opens the repairs web page for the cached location record, unlike initMomemt, which uses
        // the automatic-location record. A logged-out user goes to login.
        String token = null;
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivity(loginIntent);
            return;
        }

        // PermissionChecker also accounts for app-op state. When coarse location is not granted,
        // all three permissions are requested and no page opens on this tap.
        if (PermissionChecker.checkPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(),
                android.os.Process.myUid(), getPackageName()) != PermissionChecker.PERMISSION_GRANTED) {
            Toast.makeText(this, "您未开启位置GPS定位权限,请到设置中开启！", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return;
        }

        String mobile = DfyhApplication.getInstance().getUserInfo().getMobile();

        String url = null;
        double longitude;
        double latitude;
        if (DfyhApplication.getInstance().getLocationInfo() != null) {
            longitude = DfyhApplication.getInstance().getLocationInfo().getSelectMlon();
            latitude = DfyhApplication.getInstance().getLocationInfo().getSelectMlat();
            token = DfyhApplication.getInstance().getUserInfo().getToken();
            // Here the coordinates form a path segment, longitude then latitude, and the user
            // token goes in the query.
            url = "https://repair.example/loophole/list/" + mobile + "/" + longitude + "," + latitude + "?token=" + token;

            if (TextUtils.isEmpty(url)) {
                return;
            }
            Intent intent = new Intent(this, WebViewActivity.class);

            intent.putExtra("url", url);
            intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
            startActivity(intent);
        } else {
            Toast.makeText(this, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client, whose listener holds references to this activity and
        // homeFragment.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // Drops the anonymous adapter, which holds a reference to this activity.
        wakeUpAdapter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded. Each one goes to every fragment in the manager,
        // hidden or not, so each fragment has to filter by requestCode itself.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };

    public void setAppmoduleList(List<AppModuleBean> modulelist) {
        // A null list is ignored, so the previous list stays in place.
        if (modulelist != null) {
            mAppModuleList = modulelist;
        }
    }

    private void openModuleWebView(String key) {
        // Opens the router URL of the first module whose code equals key, with the user's mobile
        // appended and the token added as a query parameter. key must not be null and a user must
        // be logged in, since both are dereferenced. Nothing opens if the list is empty or no
        // module matches.
        if (mAppModuleList == null || mAppModuleList.size() <= 0) return;
        AppModuleBean moduleResp = null;
        for (AppModuleBean bean : mAppModuleList) {
            if (key.equals(bean.getModulecode())) {
                moduleResp = bean;
                break;
            }
        }
        if (moduleResp == null) {
            return;
        }
        String mobile = DfyhApplication.getInstance().getUserInfo().getMobile();
        String url = moduleResp.getRouterurl() + mobile;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        url = url + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
        startActivity(intent);
    }

    /*******
     * 获取版本号
     * ****************************************/
    private void getVersion() {
        // Asks the server for the app config under the key "UAPP" and offers an update when the
        // installed version name is lower than the server's Android version. Errors are dropped
        // and no progress dialog is shown.
        BaseObserver observer = new BaseObserver<BaseResponse<VerInfoBean>>(this) {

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
                    AppException baseException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<VerInfoBean> data) {
                String versionName = null;
                int versionCode;
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                } catch (Exception e) {
                    versionName = null;
                }

                // A response without data shows nothing.
                VerInfoBean bean = data.getData();

                if (bean != null) {
                    // Versions are compared part by part as numbers, so "1.10" sorts
                    // after "1.9".
                    if (VersionUtil.compareVersionNames(versionName, bean.getCodeAndroid()) < 0) {
                        //提示升级
                        VersionUtil.showVersionDialogNew(MainActivity.this, bean);
                    }
                }
            }
        };

        ApiClient.checkAppConfig("UAPP", observer);
    }

    private void getUserSproceVersion() {
        // Skipped for a logged-out user. Otherwise it fetches the current agreement versions and
        // passes them to userSpricePop.
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            return;
        }

        BaseObserver observer = new BaseObserver<BaseResponse<UserSprice>>(this) {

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
                    AppException baseException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<UserSprice> data) {
                UserSprice userSprice = data.getData();
                if (userSprice != null) {
                    userSpricePop(userSprice.getUser_version(), userSprice.getPrivate_version());
                }
            }
        };

        ApiClient.getUserSprice(observer);
    }

    //协议版本比本地记录的新时弹窗请用户确认
    private void userSpricePop(float uversion, float pversion) {
        // This login check is repeated because the response can arrive after the user has logged
        // out.
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            return;
        }

        UserSprice userSprice = DfyhApplication.getInstance().getUserSprice();
        // The dialog appears only when a local record exists and either stored version is below
        // the server's. A stored 1.0/1.0 against a server 1.0/1.1 shows it, while no stored record
        // shows nothing.
        if (userSprice != null && (userSprice.getUser_version() < uversion || userSprice.getPrivate_version() < pversion)) {
            //显示强制弹窗
            String str = "根据最新法律法规要求，我们更新了《 用户协议 》和《 隐私政策 》，请您务必审阅并充分理解条款内容，特别是字体加粗标识的重要条款。点击同意即代表您已阅读并同意《 用户协议 》和《 隐私政策 》，如果您不同意条款内容，请您停止使用我们服务。我们会尽力保护您的个人信息安全。请点击阅读《用户协议》和《隐私政策》。";
            // Button index 1 means accept: the new versions are saved locally first and then
            // reported to the server. Any other index exits the app.
            CenterDialogUtil.showPrivacy(this, "提示", str, "不同意，退出APP", "同意并继续使用", (int which) -> {
                if (which == 1) {
                    UserSprice tmp = new UserSprice();
                    tmp.setUser_version(uversion);
                    tmp.setPrivate_version(pversion);
                    DfyhApplication.getInstance().saveUserSprice(tmp);
                    updateUserSpriceVersion(uversion, pversion);
                } else {
                    //退出APP
                    DfyhApplication.getInstance().exit();
                }
            });
        }

    }

    //更新服务器用户协议记录
    private void updateUserSpriceVersion(float uversion, float pversion) {
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            return;
        }
        UpdateUserSpriceRequest request = new UpdateUserSpriceRequest();
        request.userId = DfyhApplication.getInstance().getUserInfo().getUserid();
        // The two floats are joined with no separator, so 1.0 and 2.0 become "1.02.0".
        request.version = String.valueOf(uversion) + String.valueOf(pversion);
        BaseObserver observer = new BaseObserver<BaseResponse>(this) {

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
                    AppException baseException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse data) {
            }
        };

        ApiClient.updateUserSpriceVersion(request, observer);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns from being stopped, so the mine tab reloads its
        // data after the user comes back from another activity.
        if (mineFragment != null) {
            mineFragment.refreshData();
        }
    }

    //小米检测更新
    private void checkXiaoMi() {
        // Automatic popup is off, so the listener decides what happens. Only status 0 leads to
        // arrange(), and every other status is ignored.
        XiaomiUpdateAgent.setUpdateAutoPopup(false);
        XiaomiUpdateAgent.setUpdateListener(new XiaomiUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // 只有状态为0时才安排更新
                if (updateStatus == 0) {
                    XiaomiUpdateAgent.arrange();
                }
            }
        });
        // Starts the update check. Its result arrives through the listener set above, so the
        // listener must be registered first.
        XiaomiUpdateAgent.update(this);
    }
}
