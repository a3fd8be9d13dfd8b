/*
 * Hosts the app's bottom-tab shell: five tab buttons swap fragments inside one container, creating
 * each fragment once and then showing or hiding it. Every way of navigating (launch extras,
 * initView, onNewIntent, tab clicks and SwitchHomeTab events) ends in selectFragment.
 * selectFragment sets the status bar mode, highlights the tab through setTabChecked and shows the
 * content through setTabSelection. On first load it asks for storage permissions and fetches the
 * cart badge. It then runs either the privacy consent dialogs or, once consent is stored, a
 * version check followed by a gift popup. The selected position survives recreation, and the
 * fragment fields are re-linked by tag.
 */
package com.cyrirex.hkfight;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.model.MsgNotice;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.base.CheckPermissionActivity;
import com.cyrirex.hkfight.bean.eventbus.ExitSuccess;
import com.cyrirex.hkfight.bean.eventbus.SwitchHomeTab;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.net.AppText;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.bean.net.VersionBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.PrivacyUtil;
import com.cyrirex.hkfight.toast.PrivacyUtil2;
import com.cyrirex.hkfight.toast.VersionUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.ui.activity.mine.NewComerGiftActivity;
import com.cyrirex.hkfight.ui.fragment.CartFragment;
import com.cyrirex.hkfight.ui.fragment.CategoryFragment;
import com.cyrirex.hkfight.ui.fragment.HomeFragment;
import com.cyrirex.hkfight.ui.fragment.MineFragment;
import com.cyrirex.hkfight.ui.fragment.mine.MineCollectShopFragment;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.address.CityDataBaseFileUtil;
import com.cyrirex.hkfight.util.net.CartNumberUtil;
import com.cyrirex.hkfight.util.net.MessageUtil;
import com.cyrirex.hkfight.util.statusbar.StatusBarUtil;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab indexes 0 to 5 are also the selectFragment cases. Index 5 has no button of its own and
 * shares the community fragment slot with index 2.
 */
public class MainActivity extends CheckPermissionActivity {


    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.iv_community)
    ImageView ivCommunity;
    @BindView(R.id.tv_community)
    TextView tvCommunity;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_cart_number)
    TextView tv_cart_number;
    @BindView(R.id.ll_main)
    public LinearLayout ll_main;


    public static final int HOME = 0;
    public static final int CATEGORY = 1;
    public static final int COMMUNITY = 2;
    public static final int CART = 3;
    public static final int MINE = 4;
    /**
     * Reached only through onNewIntent or a SwitchHomeTab event, since no click handler selects
     * it. No tab is highlighted for it, because none of setTabChecked's five comparisons equals 5.
     */
    public static final int SHEJISHIZHIJIA = 5;
    /**
     * Records which variant the shared mineCollectShopFragment slot holds: 0 for the
     * newInstance(0) fragment (COMMUNITY), 1 for the newInstance(3) fragment (index 5).
     */
    int tag = 0;
    /**
     * Last tab actually selected. onSaveInstanceState saves it and onRestoreInstanceState
     * re-applies it. It stays unchanged when a logged-out user taps CART.
     */
    int mPosition = 0;

    /**
     * These tags let onRestoreInstanceState find the fragments the FragmentManager recreated. Both
     * community variants are added under TAG_COMMUNITY.
     */
    private static final String TAG_HOME = "tag_home";
    private static final String TAG_CATEGROY = "tag_categroy";
    private static final String TAG_COMMUNITY = "tag_community";
    private static final String TAG_CART = "tag_cart";
    private static final String TAG_MINE = "tag_mine";
    /**
     * Each field is null until its tab is first shown. A non-null field means the fragment is
     * already in the container, so setTabSelection shows it instead of adding it.
     */
    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private MineCollectShopFragment mineCollectShopFragment;
    private CartFragment cartFragment;
    private MineFragment mineFragment;

    /**
     * Saves the user info and posts UpdateCart so cart-count listeners, including this activity's
     * onEvent, refresh. It then opens the tab shell and finishes the caller.
     */
    public static void launch(Activity activity, UserInfo userInfo) {
        userInfo.savaData();
        EventBus.getDefault().post(new UpdateCart());//更新购物车
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Sends no position extra, so a fresh start shows HOME (initView reads 0), and a running
     * instance keeps its tab (onNewIntent reads -1).
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Position 1 opens MINE rather than CATEGORY, in initView and onNewIntent alike. Any other
     * value opens HOME on a fresh start; onNewIntent passes it to selectFragment.
     */
    public static void launch(Activity activity, int positon) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Both initView and onNewIntent read this "position" key.
        intent.putExtra("position", positon);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Requested in loadData. When they are granted, permissionGranted stores the city data.
     */
    public static String[] needPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be set before any selectFragment call, because setTabSelection begins its
        // transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        // On recreation, onRestoreInstanceState re-links the restored fragments and selects the tab.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getIntExtra("position", 0) == 1) {
            selectFragment(MINE);
        } else {
            selectFragment(HOME);
        }
    }

    @Override
    public void loadData() {
        // The cart badge refresh does not depend on the privacy branch. getVersion runs only after
        // consent is stored, either here or when the user accepts in showPrivacy.
        checkPermissions(needPermissions);
        CartNumberUtil.getCartNumber(mActivity, tv_cart_number);
        if (GlobalParam.getAgreePrivacy()) {
            getVersion();
        } else {
            getPrivacy();
        }
    }

    /**
     * 权限获取成功
     */
    @Override
    public void permissionGranted() {
        CityDataBaseFileUtil.savaData(MainActivity.this);
    }

    private void getPrivacy() {
        // The sign is computed from the entries already put, then stored in the same map, so it
        // covers only text_type. TreeMap keeps the parameters in key order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("text_type", "6");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<AppText>>().send(ApiManager.getService().getAppText(map),
                new Response<BaseResult<AppText>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseResult<AppText> response) {
                        // The server text is parsed as HTML and flattened to plain text before it
                        // is shown in the dialog.
                        showPrivacy(Html.fromHtml(response.data.content).toString());
                    }
                });
    }

    private void showPrivacy(String content) {
        // Choice 1 is taken as consent: it is stored so later launches go straight to getVersion.
        // Any other choice opens showPrivacyAgain, whose "再次查看" button comes back here. The two
        // dialogs therefore alternate until the user accepts or exits.
        PrivacyUtil.showTwo(mActivity, "隐私政策", content, "不同意", "同意", choice -> {
            if (choice == 1) {
                GlobalParam.setAgreePrivacy(true);
                getVersion();
            } else {
                showPrivacyAgain(content);
            }
        });
    }

    private void showPrivacyAgain(String content) {
        PrivacyUtil2.showTwo(mActivity, "您需要同意本隐私条例才能使用建筑e院", "若您不同意本隐私条例，很遗憾我们将无法为您提供服务", "退出应用", "再次查看", choice -> {
            if (choice == 1) {
                showPrivacy(content);
            } else {
                // Ends the process outright rather than finishing the activity.
                System.exit(0);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume. When a customer-service notice arrives, the unread count is
        // re-fetched and the red dot on the home, category and mine fragments is shown when the
        // count is above 0. Fragments not yet created are skipped.
        UdeskSDKManager.getInstance().setNewMessage((MsgNotice msgNotice) -> {
            if (msgNotice != null) {
                //收到消息
                MessageUtil.getNumber(mContext, number -> {
                    if (homeFragment != null) {
                        homeFragment.setDotVisible(number > 0);
                    }
                    if (categoryFragment != null) {
                        categoryFragment.setDotVisible(number > 0);
                    }
                    if (mineFragment != null) {
                        mineFragment.setDotVisible(number > 0);
                    }
                });
            }
        });
        // Immediate refresh, so the dots reflect the current count on resume even when no new
        // message arrives.
        MessageUtil.getNumber(mContext, number -> {
            if (homeFragment != null) {
                homeFragment.setDotVisible(number > 0);
            }
            if (categoryFragment != null) {
                categoryFragment.setDotVisible(number > 0);
            }
            if (mineFragment != null) {
                mineFragment.setDotVisible(number > 0);
            }
        });
    }

    private void getGift() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // The popup check is signed over user_id alone, using the same sign-then-put order as
        // getPrivacy.
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<Integer>>().send(ApiManager.getService().getHomeGiftPopup(map),
                new Response<BaseResult<Integer>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseResult<Integer> response) {
                        // A data value of 1 means the popup is shown with data2 as its content.
                        // Confirming the popup opens NewComerGiftActivity. Any other value shows
                        // nothing.
                        if (response.data == 1) {
                            CenterDialogUtil.show(MainActivity.this.mActivity, response.data2, () -> NewComerGiftActivity.launch(MainActivity.this.mActivity));

                        }
                    }
                });
    }

    private void getVersion() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("platform", "1");
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<VersionBean>>().send(ApiManager.getService().getVersion(map),
                new Response<BaseResult<VersionBean>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseResult<VersionBean> response) {
                        // Reads the installed versionName from the PackageManager. An exception
                        // here is swallowed.
                        String currentVersion = null;
                        try {
                            PackageManager manager = MainActivity.this.mContext.getPackageManager();
                            PackageInfo info = manager.getPackageInfo(MainActivity.this.mContext.getPackageName(), 0);
                            currentVersion = info.versionName;
                        } catch (Exception e) {
                        }
                        // The update dialog appears only when the server flags isNew and
                        // version_no differs from the installed name. For example, installed
                        // "1.2.0" and server "1.2.1" with isNew true shows the dialog and skips
                        // the gift check; equal strings go to getGift. One response never triggers
                        // both.
                        if (response.data.isNew() && !currentVersion.equals(response.data.version_no)) {
                            VersionUtil.showVersionDialog(MainActivity.this.mContext, response.data);
                        } else {
                            getGift();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Returns -1 here and in getToolbarLayout; the screen's layout comes from getBaseLayout
        // instead.
        return -1;
    }

    @Override
    protected int getBaseLayout() {
        return R.layout.activity_main_hk;
    }

    @Override
    protected int getToolbarLayout() {
        return -1;
    }

    @Override
    protected void setStatusBar() {
        // Base status bar look. selectFragment then switches it per tab: dark for HOME, light for
        // the rest.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The -1 default tells intents without a position apart from real requests. A value of
            // 1 is mapped to MINE; other values pass through unchanged, and anything outside 0 to
            // 5 hits selectFragment's default and changes nothing.
            int position = intent.getIntExtra("position", -1);
            if (position != -1) {
                selectFragment(position == 1 ? MINE : position);
            }
        }
    }

    public void selectFragment(int position) {
        // Each case sets the status bar mode, records mPosition, then updates the tab look and the
        // content, in that order. Unknown positions return without touching either.
        switch (position) {
            case 0:
                mPosition = 0;
                StatusBarUtil.setDarkMode(MainActivity.this);
                setTabChecked(mPosition);
                setTabSelection(mPosition);

                break;
            case 1:
                StatusBarUtil.setLightMode(MainActivity.this);
                mPosition = 1;
                setTabChecked(mPosition);
                setTabSelection(mPosition);

                break;
            case 4:
                StatusBarUtil.setLightMode(MainActivity.this);
                mPosition = 4;
                setTabChecked(mPosition);
                setTabSelection(mPosition);

                break;
            case 3:
                // CART requires login. A logged-out user is sent to SelectLoginWayActivity, and
                // the current tab, mPosition and visible fragment stay as they were.
                if (!GlobalParam.getUserLogin()) {
                    SelectLoginWayActivity.launch(mActivity);
                    return;
                }
                StatusBarUtil.setLightMode(MainActivity.this);
                mPosition = 3;
                setTabChecked(mPosition);
                setTabSelection(mPosition);

                break;
            case 2:
                StatusBarUtil.setLightMode(MainActivity.this);
                mPosition = 2;
                setTabChecked(mPosition);
                setTabSelection(mPosition);
                break;
            case 5:
                StatusBarUtil.setLightMode(MainActivity.this);
                mPosition = 5;
                setTabChecked(mPosition);
                setTabSelection(mPosition);
                break;
            default:
                return;
        }
    }

    /**
     * 根据选中状态设置导航栏标签选中状态
     */
    private void setTabChecked(int position) {
        // Each icon and label compares itself with position, so exactly one tab lights up for 0 to
        // 4 and all stay grey for 5.
        ivHome.setImageResource(position == HOME ? R.mipmap.home_selete : R.mipmap.home);
        tvHome.setTextColor(position == HOME ? getResources().getColor(R.color.baseColor) : getResources().getColor(R.color.grayText));
        ivCategory.setImageResource(position == CATEGORY ? R.mipmap.category_selete : R.mipmap.category);
        tvCategory.setTextColor(position == CATEGORY ? getResources().getColor(R.color.baseColor) : getResources().getColor(R.color.grayText));
        ivCommunity.setImageResource(position == COMMUNITY ? R.mipmap.integral_shop_selete : R.mipmap.integral_shop);
        tvCommunity.setTextColor(position == COMMUNITY ? getResources().getColor(R.color.baseColor) : getResources().getColor(R.color.grayText));
        ivCart.setImageResource(position == CART ? R.mipmap.cart_selete : R.mipmap.cart);
        tvCart.setTextColor(position == CART ? getResources().getColor(R.color.baseColor) : getResources().getColor(R.color.grayText));
        ivMine.setImageResource(position == MINE ? R.mipmap.mine_selete : R.mipmap.mine);
        tvMine.setTextColor(position == MINE ? getResources().getColor(R.color.baseColor) : getResources().getColor(R.color.grayText));
    }

    /**
     * Assigned in initView and again in onRestoreInstanceState.
     */
    private FragmentManager fragmentManager;

    /**
     * 显示内容区域
     *
     * @param position 位置
     */
    private void setTabSelection(int position) {
        // One transaction first hides every created fragment, then adds or shows the target, and
        // is committed once at the end.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (position) {
            case HOME:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.fl_container, homeFragment, TAG_HOME);
                } else {
                    fragmentTransaction.show(homeFragment);
                }

                break;

            case MINE:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_container,
                            mineFragment, TAG_MINE);
                } else {
                    fragmentTransaction.show(mineFragment);
                }

                break;
            case CART:
                if (cartFragment == null) {
                    cartFragment = CartFragment.newInstance(1);
                    fragmentTransaction.add(R.id.fl_container,
                            cartFragment, TAG_CART);
                } else {
                    fragmentTransaction.show(cartFragment);
                }

                break;
            case CATEGORY:
                if (categoryFragment == null) {
                    categoryFragment = new CategoryFragment();
                    fragmentTransaction.add(R.id.fl_container,
                            categoryFragment, TAG_CATEGROY);
                } else {
                    fragmentTransaction.show(categoryFragment);
                }

                break;
            case COMMUNITY:
                // COMMUNITY and index 5 share one slot. Coming from index 5 (tag 1), the field is
                // dropped and a fresh newInstance(0) is added under TAG_COMMUNITY. The earlier
                // instance was already hidden by hideFragments and is not removed.
                if (tag == 1) {
                    mineCollectShopFragment = null;
                    tag = 0;
                }
                if (mineCollectShopFragment == null) {
                    mineCollectShopFragment = MineCollectShopFragment.newInstance(0);
                    fragmentTransaction.add(R.id.fl_container,
                            mineCollectShopFragment, TAG_COMMUNITY);
                } else {
                    fragmentTransaction.show(mineCollectShopFragment);
                }

                break;
            case SHEJISHIZHIJIA:
                // Mirror of the COMMUNITY case. Coming from COMMUNITY (tag 0), for example, this
                // builds newInstance(3) and sets tag to 1, so a later COMMUNITY visit rebuilds the
                // other variant.
                if (tag == 0) {
                    mineCollectShopFragment = null;
                    tag = 1;
                }
                if (mineCollectShopFragment == null) {
                    mineCollectShopFragment = MineCollectShopFragment.newInstance(3);
                    fragmentTransaction.add(R.id.fl_container,
                            mineCollectShopFragment, TAG_COMMUNITY);
                } else {
                    fragmentTransaction.show(mineCollectShopFragment);
                }
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {

        // Only created fragments are hidden; null fields are skipped, so nothing is hidden before
        // the first tab is added.
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (categoryFragment != null) {
            fragmentTransaction.hide(categoryFragment);
        }
        if (mineCollectShopFragment != null) {
            fragmentTransaction.hide(mineCollectShopFragment);
        }
        if (cartFragment != null) {
            fragmentTransaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * 重写该方法是为了关闭应用后 再打开应用 重新赋值Fragment
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The FragmentManager has recreated the fragments, so the fields are re-linked by tag.
            // Otherwise setTabSelection would add duplicates over them. Tabs never opened come
            // back null.
            fragmentManager = getSupportFragmentManager();
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG_HOME);
            categoryFragment = (CategoryFragment) fragmentManager.findFragmentByTag(TAG_CATEGROY);
            mineCollectShopFragment = (MineCollectShopFragment) fragmentManager.findFragmentByTag(TAG_COMMUNITY);
            cartFragment = (CartFragment) fragmentManager.findFragmentByTag(TAG_CART);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_MINE);
        }
        // Restores the tab saved by onSaveInstanceState and re-applies its status bar, highlight
        // and visibility.
        mPosition = savedInstanceState.getInt("mPosition");
        selectFragment(mPosition);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same "mPosition" key in onRestoreInstanceState.
        outState.putInt("mPosition", mPosition);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime;

    @OnClick({R.id.ll_home, R.id.ll_category, R.id.ll_cart, R.id.ll_community, R.id.ll_mine})
    public void onClick(View view) {
        // Each click logs EYUAN007 with a label for the tab before selecting it. Index 5 has no
        // button here.
        switch (view.getId()) {
            case R.id.ll_home:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN007, "shouye");
                selectFragment(HOME);
                break;
            case R.id.ll_category:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN007, "fenlei");
                selectFragment(CATEGORY);
                break;
            case R.id.ll_cart:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN007, "gouwuche");
                selectFragment(CART);
                break;
            case R.id.ll_community:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN007, "shangjia");
                selectFragment(COMMUNITY);
                break;
            case R.id.ll_mine:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN007, "wode");
                selectFragment(MINE);
                break;
        }
    }

    @Override
    public void onEvent(Object obj) {
        super.onEvent(obj);
        // The event's position goes straight to selectFragment, without the 1-to-MINE mapping used
        // for launch extras. UpdateCart and ExitSuccess both refresh the cart badge.
        if (obj instanceof SwitchHomeTab) {
            selectFragment(((SwitchHomeTab) obj).position);
        }
        if (obj instanceof UpdateCart || obj instanceof ExitSuccess) {
            CartNumberUtil.getCartNumber(mActivity, tv_cart_number);
        }
    }


}
