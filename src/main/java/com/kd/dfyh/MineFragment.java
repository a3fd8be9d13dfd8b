/*
 * Shows the user's profile page: avatar, nickname, real-name status, level, motto and a seven-slot
 * sign-in strip, or a login prompt when DfyhApplication holds no user. initData redraws the header
 * from the stored UserInfo. It runs again after logout, after a refreshed profile arrives and on
 * several EventBus tags, while onResume refetches the profile and the app index. Click handlers
 * check for a stored user first and send anonymous users to LoginActivity; otherwise they open
 * native screens or a WebViewActivity whose URL carries the mobile number and access token. An
 * avatar change runs from camera result to compression, upload and profile update, and WeChat
 * login runs from token exchange to bind check to login.
 */
package com.kd.dfyh;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.CenterPopUtil;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.garlaren.taxiu.imageload.ImageLoader;
import com.garlaren.taxiu.platform.global.GlobalParam;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.adapter.SignAwardListAdapter;
import com.kd.dfyh.alioss.LevelDialog;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.MessageEvent;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.CheckWXIsBindRequest;
import com.kd.dfyh.base.network.request.LoginByWeixinRequest;
import com.kd.dfyh.base.network.request.LogoutRequest;
import com.kd.dfyh.base.network.request.SignAddRequest;
import com.kd.dfyh.base.network.request.UpdateUserRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.network.response.CheckWXIsBindResponse;
import com.kd.dfyh.base.network.response.LoginResponse;
import com.kd.dfyh.base.utils.DataCleanManager;
import com.kd.dfyh.base.utils.GlideUtils;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.base.utils.ToastCommom;
import com.kd.dfyh.base.utils.camera.CameraCore;
import com.kd.dfyh.base.utils.camera.CameraProxy;
import com.kd.dfyh.bean.AppIndexInfo;
import com.kd.dfyh.bean.LinkerInfo;
import com.kd.dfyh.bean.WxResponse;
import com.kd.dfyh.user.UserInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the
 * {@link MineFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class MineFragment extends Fragment implements MineAdapter.Listener, CameraCore.CameraResult {
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate, so both parameters survive the
     * framework recreating the fragment.
     */
    private static final String ARG_PARAM2 = "param2";

    private static final String TAG = "MineFragment";

    /**
     * Filled from the arguments bundle in onCreate; stay null when the fragment was built without
     * arguments.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Holds the horizontal sign-in strip; updateSignView replaces its layout manager and adapter
     * on every app-index response.
     */
    @BindView(R.id.rc_list)
    RecyclerView recyclerView;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    private ArrayList<MineItem> mMineItemList;
    /**
     * Set in onAttach only when the host activity implements the interaction interface, and
     * cleared in onDetach, so onButtonPressed does nothing otherwise.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Shown only while a user is stored; tvLogin takes its place when logged out, and initData
     * keeps the two in opposite states.
     */
    @BindView(R.id.ll_logined_info)
    LinearLayout llLoginedInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.image_icon_level)
    ImageView imageLevel;
    @BindView(R.id.tv_motto)
    TextView tvMotto;

    /**
     * Avatar view: a click opens UserInfoActivity for a logged-in user, and it falls back to the
     * launcher mipmap after logout.
     */
    @BindView(R.id.vi_image)
    ImageView circleImageView;
    /**
     * Label switches between "已签到" and "签到" from the app index; a click posts a sign-in request.
     */
    @BindView(R.id.tv_me_sign)
    TextView tvMeSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.tv_day_count)
    TextView tvDayCount;
    @BindView(R.id.ll_change_mobile)
    LinearLayout llChangeMobile;
    @BindView(R.id.ll_me_score)
    LinearLayout llMeScore;

    /**
     * Last sign-in day count from the app index; slots 1 through this value are marked in the
     * strip.
     */
    private int signCount=0;
    private static final int REQUEST_PHOTO_CAMERA = 510;
    /**
     * Created in onCreateView with this fragment as both host and result callback;
     * onActivityResult forwards to it, and results come back through onSuccess or onFail.
     */
    private CameraProxy cameraProxy;
    /**
     * Directory under the external storage root for camera shots; it ends with a slash so a
     * timestamp file name can be appended directly.
     */
    private static final String CAMERA_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/CameraPhotos/";
    /**
     * Recreated on every onCreateView, with signature checking turned off.
     */
    IWXAPI iwxapi; //微信api
    /**
     * Set to "LOGIN_" plus a fresh random UUID on each weChatLogin call and sent as the request's
     * transaction.
     */
    private String wxLoginTransaction;

    /**
     * Version string from the last successful profile response; it stays null until loadUserInfo
     * succeeds, so the About URL can carry "null".
     */
    private String server=null;

    /**
     * The framework needs a public no-argument constructor to recreate fragments, which is why
     * parameters go through newInstance and the arguments bundle instead.
     */
    public MineFragment() {
// Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the plain constructor, so the
        // parameters are then left unset.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initData, which reads and toggles the bound views.
        ButterKnife.bind(this, view);
        // This registration pairs with the unregister call in onDestroy; onEventMainThread only
        // receives events while registered.
        EventBus.getDefault().register(this);
        cameraProxy = new CameraProxy(this, this);
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // Runs last so that binding, the camera proxy and the WeChat API already exist when the
        // header is drawn.
        initData();
        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Tells the server about the logout. On success it clears the app session, posts tag 16 and
     * redraws; the tag also reaches this fragment's own subscriber, which calls initData again.
     * Failures only show the error message.
     */
    private void logout() {
        LogoutRequest logoutRequest = new LogoutRequest();
        // Assumes a stored user; the only caller is the confirm dialog in onBaseViewClick, which
        // checks for a user before showing it.
        logoutRequest.userid = DfyhApplication.getInstance().getUserInfo().getUserid();
        ApiClient.logout(logoutRequest, new BaseObserver<BaseResponse>(getActivity()) {
            @Override
            protected void onBaseNext(BaseResponse response) {
                DfyhApplication.getInstance().logout();
                EventBus.getDefault().post(new MessageEvent(16));
                initData();
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Required by MineAdapter.Listener; item clicks have no effect here.
     */
    @Override
    public void onItemClick(MineItem mineItem, int position) {


    }

    public void refreshData() {

    }

    /**
     * 这个接口里实现了和Activity通信的方法
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * CameraCore success callback: the upload starts only if the returned path points to an
     * existing file, so a missing file is dropped without a message.
     */
    @Override
    public void onSuccess(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            uploadImage(filePath);
        }
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    /**
     * Compresses the picked image into a new jpg, named by the current milliseconds, in the app's
     * "compressimg" external files directory, then uploads that copy. A non-empty returned URL
     * clears the cache and is saved through updateUserAvatar; an empty URL ends the chain quietly.
     */
    private void uploadImage(String filePath) {
        File outputFile = new File(getActivity().getExternalFilesDir("compressimg").getPath() + "/" + System.currentTimeMillis() + ".jpg");
        // Reads filePath and writes the compressed result to outputFile's path, which the upload
        // below sends instead of the original.
        NativeUtil.compressBitmap(filePath, outputFile.getPath());
        ApiClient.uploadAvatar("image/jpg", new File(outputFile.getPath()), new BaseObserver<BaseResponse<String>>(getActivity()) {

            @Override
            protected void onBaseNext(BaseResponse<String> response) {
                String imgUrl = response.getData();
                if (!TextUtils.isEmpty(imgUrl)) {
                    DataCleanManager.clearAllCache(getActivity());//清除缓存
                    updateUserAvatar(imgUrl);
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Sends the uploaded URL to the server as the new avatar. Only after success does it update
     * the view, the in-memory UserInfo, GlobalParam and the persisted user, so all four hold the
     * same URL.
     */
    private void updateUserAvatar(final String imgUrl) {

        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        // Captured as final so the callback changes and saves this same object.
        final UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        updateUserRequest.avatar = imgUrl;
        updateUserRequest.userid = userInfo.getUserid();
        ApiClient.updateUserAvatar(updateUserRequest, new BaseObserver<BaseResponse>(getActivity()) {
            @Override
            protected void onBaseNext(BaseResponse response) {
                GlideUtils.LoadCircleImage(getActivity(), imgUrl, circleImageView);
                userInfo.setAvatar(imgUrl);
                GlobalParam.saveUserLogo(imgUrl);
                DfyhApplication.getInstance().saveUserInfo(userInfo);
                Toast.makeText(getActivity(), "修改头像成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Wraps the toast in runOnUiThread so it can be called from any thread; if the fragment is
     * detached, getActivity() is null and the resulting NullPointerException is caught and
     * printed.
     */
    public void showToast(String string) {
        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the header from DfyhApplication's stored user. The logged-in branch fills name,
     * real-name badge, level, motto and sign row and then reloads the app index; the logged-out
     * branch hides the profile and sign rows, shows the login prompt and resets the avatar.
     */
    private void initData() {
        if (DfyhApplication.getInstance().getUserInfo() != null) {
            final UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
            String avatar = userInfo.getAvatar();
            circleImageView.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);
            // An empty avatar URL leaves whatever image the view already holds.
            if (!TextUtils.isEmpty(avatar)) {
                GlideUtils.LoadCircleImage(getActivity(), avatar, circleImageView);
            }
            llLoginedInfo.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);

            tvName.setText(DfyhApplication.getInstance().getUserInfo().getNickname());
            tvVip.setVisibility(View.VISIBLE);
            // State 1 shows "已实名" (real-name verified); every other value shows "未实名".
            if(DfyhApplication.getInstance().getUserInfo().getState() == 1) {
                tvVip.setText("已实名");
            }else {
                tvVip.setText("未实名");
            }

            // The level row and its icon are filled only when the user has a level name.
            if(userInfo.getVipname() != null) {
                llLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(userInfo.getVipname());
                ImageLoader.loadNoPlaceHolderImg(getActivity(),userInfo.getImage(), imageLevel);
            }
            // A null description becomes an empty string, so the motto is cleared instead of
            // showing "null".
            Object text = userInfo.getDescription() == null ? "" : userInfo.getDescription().toString();
            tvMotto.setText(text.toString());
            llSign.setVisibility(View.VISIBLE);

            // Reloads the sign count and today's sign state for the current user.
            loadAppIndex();

        } else {
            llLoginedInfo.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            llSign.setVisibility(View.GONE);
            circleImageView.setImageResource(R.mipmap.ic_launcher_wb);

            // Drops the cached linker id so a later share URL cannot carry the previous account's
            // id.
            linkerId = null;
        }
    }

    @OnClick({R.id.iv_setting, R.id.vi_image})
    void onSettingsClick(View view) {
        // The event is tracked before the login check, so anonymous clicks are counted too.
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"shezhi");
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            return;
        }
        // Both bound ids arrive here: the avatar opens profile editing and the gear icon opens
        // settings.
        switch (view.getId()) {
            case R.id.vi_image:
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_setting:
                Intent intent1 = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @OnClick({R.id.tv_login})
    void onLogin(View view) {
        // The same view leads to login when logged out and to SettingsActivity when a user is
        // stored.
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            return;
        }
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        startActivity(intent);
    }

    // 我的订单
    @OnClick({R.id.ll_shopping_order})
    void onShoppingOrderClick(View view) {
        // Tracked before the login check; a logged-in user goes on through hkLogin.
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"wodedingdan");
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            return;
        }
        hkLogin();
    }

    /**
     * 客服
     *
     * @param view
     */
    @OnClick({R.id.ll_mine_kefu})
    void onKefuClick(View view) {
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            return;
        }
        // Unlike the settings click, tracking here happens only after the login check passes.
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN028,"kefu");
        KeFuUtil.openKefu(getActivity());
    }

    /**
     * Delivered on the main thread because it touches views. Tags 16, 17, 21 and 24 all redraw the
     * header; this class itself posts 16 after logout and 21 after signing in, and any other tag
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if ((event.tag == 17) || (event.tag == 21) || (event.tag == 24)) {
            initData();
        } else if (event.tag == 16) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus drops its reference to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_me_news, R.id.ll_repair_log, R.id.ll_me_link, R.id.ll_me_score, R.id.ll_me_money, R.id.ll_college, R.id.ll_real_name, R.id.ll_share_poster})
    void onViewClick(View view) {
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            return;
        }
        // The URL carries the application's access token, while the intent's "token" extra below
        // comes from the stored UserInfo instead.
        String token = DfyhApplication.getInstance().getAccessToken();
        String mobile = (DfyhApplication.getInstance().getUserInfo()).getMobile();
        // The base address comes from preferences under KEY_APP_WEB_URL, with a built-in default
        // when that key is empty or missing.
        String baseWebUrl = new SharedPreferencesManager(getActivity()).getString("KEY_APP_WEB_URL");
        if (TextUtils.isEmpty(baseWebUrl)) {
            baseWebUrl = "https://webapp.example";
        }
        String url = "";
        switch (view.getId()) {
            case R.id.ll_me_news:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"wodexiaoxi");
                url = baseWebUrl+"/my/newslist/"+mobile+"?token="+token;
                break;
            case R.id.ll_repair_log:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"baoxiujilu");

                url = baseWebUrl+ "/repairProject/list/"+mobile+"?token="+token;
                break;
            case R.id.ll_real_name:
                // The real-name entry records no tracking event, unlike its neighbours.
                url = baseWebUrl+ "/auth/?token="+token+"&mobile="+mobile;
                break;
            case R.id.ll_me_link:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"wodelianke");

                url = baseWebUrl+"/linker/index/"+mobile+"?token="+token;
                break;
            case R.id.ll_me_score:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"wodejifen");

                url = baseWebUrl+"/myIntegral/index/"+mobile+"?token="+token;
                break;
            case R.id.ll_me_money:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"wodeqianbao");

                url = baseWebUrl+"/my/wallet/"+mobile+"?token="+token;
                break;
            case R.id.ll_college:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"xueyuanshipin");
                // The college page ignores the configurable base address and always uses its own
                // host.
                url = "https://college.example/college/"+mobile+"?token="+token+"&WeiXinId=YOUR_WECHAT_APP_ID&AliId=YOUR_ALIPAY_APP_ID";

                break;
            case R.id.ll_share_poster:
                // Linker users take the asynchronous path so the share URL can include a freshly
                // fetched linker id.
                if(DfyhApplication.getInstance().getUserInfo().getIslinker() == 1) {
                    //下载联客ID
                    loadLinkerId();
                    return;
                }
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"haibao");
                // Only non-linkers reach this line, so the name parameter is the nickname and
                // isLinker carries the user's non-1 value.
                url = "https://h5.example/share?userid="+DfyhApplication.getInstance().getUserInfo().getUserid()+"&name="+((DfyhApplication.getInstance().getUserInfo().getIslinker() == 1)?DfyhApplication.getInstance().getUserInfo().getName():DfyhApplication.getInstance().getUserInfo().getNickname())+"&mobile="+mobile+"&isLinker="+DfyhApplication.getInstance().getUserInfo().getIslinker();
                // Appends a linker id only if one was cached earlier by loadLinkerId and not
                // cleared since.
                if(linkerId != null) {
                    url = url + "&linkerid=" + linkerId;
                }
                break;
        }

        // Guards ids with no case above, which leave the URL empty and open nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
        startActivity(intent);
    }

    @OnClick({R.id.ll_mine_about})
    void onMineAboutClick(View view) {
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"guanyu");
        // Stays null if the package lookup throws, and the exception is swallowed, so the URL then
        // reads "version=null".
        String versionName = null;
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        // server is filled only by loadUserInfo, so before the first profile refresh this part
        // reads "null".
        String url = "https://h5.example/about?version="+versionName+"&server="+server;
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @OnClick({R.id.tv_level})
    void onLevelClick(View view) {
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            return;
        }
        // The level dialog opens only for a logged-in user.
        new LevelDialog.Builder(getActivity()).create().start();
    }

    private void weChatLogin() {
        // Requests WeChat authorization with the user-info scope and a fixed state string.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "app_wx_login";
        // A new random transaction id for each login request.
        wxLoginTransaction = "LOGIN_" + UUID.randomUUID().toString();
        req.transaction = wxLoginTransaction;
        iwxapi.sendReq(req);
    }

    @OnClick({R.id.ll_bind_wx, R.id.ll_change_mobile, R.id.ll_mine_logout})
    void onBaseViewClick(View view) {
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            login();
            return;
        }
        // Change mobile and bind WeChat open their screens directly; logout first asks for
        // confirmation.
        switch (view.getId()) {
            case R.id.ll_change_mobile:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"genghuanshouji");
                startActivity(new Intent(getActivity(), ModifyMobileActivity.class));
                break;
            case R.id.ll_mine_logout:
                StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"tuichudenglu");
                CenterDialogUtil.showTwo(getActivity(), "提示", "确定要退出当前账号？", "取消", "确定", new CenterPopUtil.ClickListener() {
                    @Override
                    public void commit(int position) {
                        // Logout runs only when the dialog callback reports position 1; any other
                        // position leaves the session untouched.
                        if (position == 1) {
                            logout();
                        }
                    }
                });
                break;
            case R.id.ll_bind_wx:
                startActivity(new Intent(getActivity(), WXBindActivity.class));
                break;
        }
    }

    /**
     * Exchanges the WeChat auth code for tokens. errcode 0 leads to the bind check with the
     * returned openid and unionid; a null response or any other code shows "微信登录失败". Network
     * errors show nothing.
     */
    private void getWxToken(SendAuth.Resp resp) {
        ApiClient.getWxToken(resp.code, new BaseObserver<WxResponse>(getActivity()) {
            @Override
            protected void onBaseNext(WxResponse response) {
                if ((response != null) && (response.getErrcode() == 0)) {
                    checkIsBindWX(response.getOpenid(), response.getUnionid());
                } else {
                    Toast.makeText(getActivity(), "微信登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;

                }
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Both fetches run on every resume. A logged-in user's profile reply calls initData, which
     * calls loadAppIndex again, so the app index is then requested twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
        loadAppIndex();
    }

    /**
     * Refetches the stored user's profile. It copies the old session token onto the fetched object
     * before saving it, so the session survives the refresh, and it records the server version for
     * the About page. Does nothing when logged out; errors are ignored.
     */
    private void loadUserInfo() {
        if (DfyhApplication.getInstance().getUserInfo() == null) {
            return;
        }
        final UserInfo userInfo1 = DfyhApplication.getInstance().getUserInfo();
        ApiClient.getUserInfoById(String.valueOf(DfyhApplication.getInstance().getUserInfo().getUserid())
                , new BaseObserver<BaseResponse<UserInfo>>(getActivity()) {
            @Override
            protected void onBaseNext(BaseResponse<UserInfo> response) {
                // Kept for onMineAboutClick, which appends it to the About URL.
                server = response.getVersion();
                UserInfo userInfo = response.getData();
                Object text = userInfo.getDescription() == null ? "" : userInfo.getDescription().toString();
                tvMotto.setText(text.toString());
                userInfo.setToken(userInfo1.getToken());

                DfyhApplication.getInstance().saveUserInfo(userInfo);
                initData();
            }

            @Override
            protected void onBaseError(Throwable e) {

            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Asks the server whether this WeChat identity already has an account. A user id above 0 means
     * it is bound and stops with a toast; null data or an id of 0 or less goes on to
     * loginByWeixin.
     */
    private void checkIsBindWX(final String openId, final String unionId) {
        final CheckWXIsBindRequest checkWXIsBindRequest = new CheckWXIsBindRequest();
        checkWXIsBindRequest.setOpenId(openId);
        checkWXIsBindRequest.setUnionId(unionId);
        ApiClient.checkIsBindWX(checkWXIsBindRequest, new BaseObserver<BaseResponse<CheckWXIsBindResponse>>(getActivity()) {
            @Override
            protected void onBaseNext(BaseResponse<CheckWXIsBindResponse> response) {
                CheckWXIsBindResponse checkWXIsBindResponse = response.getData();
                if ((checkWXIsBindResponse != null) && (checkWXIsBindResponse.getUserid() > 0)) {
                    Toast.makeText(getActivity(), "微信已绑定手机号，不能重复绑定!", Toast.LENGTH_SHORT).show();
                } else {
                    loginByWeixin(openId, unionId);
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;

                }
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Logs in with the WeChat identity. When the server reports that a mobile number is still
     * needed, it opens the bind screen with the same openId and unionId and shows a prompt; any
     * other result changes nothing in this fragment.
     */
    void loginByWeixin(final String openId, final String unionId) {
        final LoginByWeixinRequest request = new LoginByWeixinRequest();
        request.setOpenId(openId);
        request.setUnionId(unionId);

        ApiClient.loginByWeixin(request, new BaseObserver<BaseResponse<LoginResponse>>(getActivity()) {
            @Override
            protected void onBaseNext(BaseResponse<LoginResponse> response) {
                LoginResponse loginResponse = response.getData();
                if (loginResponse.isNeedBandMobile()) {
                    bindMobile(request);
                    Toast.makeText(getActivity(), "您未绑定手机号，请先绑定手机号!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;

                }
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Passes both WeChat ids as extras so the bind screen can finish the account link.
     */
    private void bindMobile(final LoginByWeixinRequest request) {
        Intent intent = new Intent(getActivity(), BindMobilleActivity.class);
        intent.putExtra("openId", request.getOpenId());
        intent.putExtra("unionId", request.getUnionId());
        startActivity(intent);
    }

    private void login() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the camera proxy, which reports back through onSuccess
        // or onFail.
        cameraProxy.onResult(requestCode, resultCode, data);
    }

    /**
     * Shows a full-width centred dialog offering album or camera. Each choice dismisses the dialog
     * and asks for permissions first. The album needs storage write access; the camera needs both
     * camera and storage access and proceeds only when all are granted.
     */
    private void showAddImageDialog() {
        final Dialog dialog = new Dialog(getActivity());
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View view = mInflater.inflate(R.layout.dialog_add_image, null);
        dialog.setContentView(view);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sets the dialog to the full screen width; the height keeps its default.
        p.width = d.getWidth() * 1; // 宽度设置为屏幕
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.getWindow().setGravity(Gravity.CENTER); // 设置居中
        dialog.show();
        view.findViewById(R.id.view_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        Log.d(TAG, "onPermissionGranted: ");
                        cameraProxy.getPhoto2Album();
                    } else {
                        ToastCommom.getInstance().show(getActivity(), "选择相册需要读取文件权限。");
                    }
                });
            }
        });
        view.findViewById(R.id.view_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The target file name is fixed at click time, before the permission prompt, so
                // the time stamp marks the click, not the shot.
                String imgName = CAMERA_PHOTO_PATH + System.currentTimeMillis() + ".jpg";
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        Log.d(TAG, "onPermissionGranted: ");
                        cameraProxy.getPhoto2Camera(new File(imgName));
                    } else {
                        ToastCommom.getInstance().show(getActivity(), "拍照需要摄像头在和读取文件权限。");

                    }
                });
            }
        });
    }

    @OnClick({R.id.tv_me_sign})
    void onSignClick(View view) {
        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"qiandao");
        final UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        SignAddRequest signAddRequest = new SignAddRequest();
        signAddRequest.userId = userInfo.getUserid();
        ApiClient.signAdd(signAddRequest, new BaseObserver<BaseResponse>(getActivity()) {
            @Override
            protected void onBaseNext(BaseResponse response) {
                Toast.makeText(getActivity(), "签到成功", Toast.LENGTH_SHORT).show();
                loadAppIndex();
                EventBus.getDefault().post(new MessageEvent(21));
            }

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                    Toast.makeText(getActivity(), appException.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        });
    }

    /**
     * Loads the app index for the stored user's id, or for the literal "999" when logged out, and
     * passes the data to updateSignView. Only AppException failures produce a toast.
     */
    private void loadAppIndex() {
        final UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        ApiClient.getAppIndex((userInfo != null) ? (String.valueOf(userInfo.getUserid())) : ("999"),
                new BaseObserver<BaseResponse<AppIndexInfo>>(getActivity()) {
                    @Override
                    protected void onBaseNext(BaseResponse<AppIndexInfo> response) {
                        AppIndexInfo appIndexInfo = response.getData();
                        updateSignView(appIndexInfo);
                    }

                    @Override
                    protected void onBaseError(Throwable e) {
                        if (e instanceof AppException) {
                            AppException appException = (AppException) e;
                            Toast.makeText(getActivity(), appException.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected boolean isNeedProgressDialog() {
                        return false;
                    }

                    @Override
                    protected String getTitleMsg() {
                        return null;
                    }
                });
    }
    //联客的ID
    private String linkerId = null;
    /**
     * Fetches the linker record and then builds and opens the share page itself, because
     * onViewClick returned before opening anything for linker users. When the data is null,
     * linkerId keeps its previous value, which may be null.
     */
    private void loadLinkerId() {
        UserInfo userInfo = DfyhApplication.getInstance().getUserInfo();
        if(userInfo == null) {
            return;
        }
        ApiClient.getLinkerInfo(userInfo.getUserid(),
                new BaseObserver<BaseResponse<LinkerInfo>>(getActivity()) {
                    @Override
                    protected void onBaseNext(BaseResponse<LinkerInfo> response) {
                        LinkerInfo appIndexInfo = response.getData();
                        if(appIndexInfo != null) {
                            linkerId = appIndexInfo.getLinkerid();
                        }

                        StatisticalHelper.getInstance().trackCustomKVEvent(getActivity(), StatisticalEvent.EYUAN029,"haibao");
                        // Only reached for linker users, so the name parameter uses getName and
                        // isLinker is 1.
                        String url = "https://h5.example/share?userid="+DfyhApplication.getInstance().getUserInfo().getUserid()+"&name="+((DfyhApplication.getInstance().getUserInfo().getIslinker() == 1)?DfyhApplication.getInstance().getUserInfo().getName():DfyhApplication.getInstance().getUserInfo().getNickname())+"&mobile="+DfyhApplication.getInstance().getUserInfo().getMobile()+"&isLinker="+DfyhApplication.getInstance().getUserInfo().getIslinker();
                        if(linkerId != null) {
                            url = url + "&linkerid=" + linkerId;
                        }

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        // Like onViewClick, the page gets the stored user's token as an extra
                        // besides the access token.
                        intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                        startActivity(intent);
                    }

                    @Override
                    protected void onBaseError(Throwable e) {
                        if (e instanceof AppException) {
                            AppException appException = (AppException) e;
                            Toast.makeText(getActivity(), appException.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    protected boolean isNeedProgressDialog() {
                        return false;
                    }

                    @Override
                    protected String getTitleMsg() {
                        return null;
                    }
                });
    }

    /**
     * Rebuilds the sign-in strip from the app index; null data leaves the strip and labels
     * unchanged.
     */
    private void updateSignView(final AppIndexInfo appIndexInfo) {
        if (appIndexInfo == null) return;
        signCount = appIndexInfo.getSignCount();
        tvDayCount.setText(String.valueOf(appIndexInfo.getSignCount()) + "天");
        if (appIndexInfo.isSign()) {
            tvMeSign.setText("已签到");
        } else {
            tvMeSign.setText("签到");
        }
        List<Integer> signList = new ArrayList<>();
        // Always seven slots: for example, a count of 3 gives [1,1,1,0,0,0,0], a count above 7
        // marks all seven, and 0 or a negative count marks none.
        for (int i = 1; i <= 7; i++) {
            if (i <= signCount) {
                signList.add(1);
            } else {
                signList.add(0);
            }
        }
        // A new layout manager and adapter are attached on every call, replacing the previous
        // ones.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SignAwardListAdapter signAwardListAdapter = new SignAwardListAdapter(signList, getActivity());
        recyclerView.setAdapter(signAwardListAdapter);
    }

    /**
     * 跳转到商城页面
     */
    private void hkLogin() {
        KeyBoardUtil.hideInput(getActivity());
        Intent intent = new Intent(getActivity(), com.cyrirex.hkfight.MainActivity.class);
        intent.putExtra("position", 1);
        getActivity().startActivity(intent);
    }
}
