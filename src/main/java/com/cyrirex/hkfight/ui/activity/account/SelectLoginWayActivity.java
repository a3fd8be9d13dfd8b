/*
 * Two buttons lead into the same login method. WeChat sends a SendAuth request whose answer
 * arrives later through onEvent, while the app-account route sends the stored account at once.
 * Both end in a signed request that returns a mall UserInfo. wxTransaction ties the outgoing
 * WeChat request to its answer, and isBack decides whether success finishes this screen or
 * launches MainActivity. The text links open WebViewTextActivity with type 6 or 1.
 */
package com.cyrirex.hkfight.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.WebViewTextActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.R;
import com.kd.dfyh.base.MessageEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

import rx.Observable;

/**
 * Mall login: by WeChat (code to wxLogin) or with the signed-in app account (outerLogin).
 * isBack: a feature sent the user here, so return to it after login instead of opening the mall.
 */
public class SelectLoginWayActivity extends BaseActivity {

    private boolean isBack;
    /**
     * Set just before a WeChat request is sent; answers carrying any other transaction are
     * ignored.
     */
    private String wxTransaction;

    public static void launch(Activity activity) {
        launch(activity, false);
    }

    public static void launch(Activity activity, boolean isBack) {
        Intent intent = new Intent(activity, SelectLoginWayActivity.class);
        intent.putExtra("isBack", isBack);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_login_way;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isBack = getIntent().getBooleanExtra("isBack", false);
        setBackTitle("登录");
    }

    @OnClick({R.id.ll_login_wechat, R.id.ll_login_other, R.id.tv_privacy, R.id.tv_register_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_wechat:
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                // Without the WeChat app no request is sent and only a toast shows.
                if (!api.isWXAppInstalled()) {
                    tsg("您还没有安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The timestamp makes each attempt's transaction distinct, so an answer to an
                // earlier tap no longer matches once a newer request has gone out.
                wxTransaction = "HK_LOGIN_" + System.currentTimeMillis();
                req.transaction = wxTransaction;
                api.sendReq(req);
                break;
            case R.id.ll_login_other:
                com.kd.dfyh.user.UserInfo user = DfyhApplication.getInstance().getUserInfo();
                // With no app account signed in, the app's own login screen opens instead. The
                // user has to tap again afterwards, since nothing here resumes the mall login.
                if (user == null) {
                    startActivity(new Intent(mActivity, com.kd.dfyh.LoginActivity.class));
                    return;
                }
                TreeMap<String, String> map = new TreeMap<>();
                map.put("authToken", user.getToken());
                map.put("userId", user.getUserid() + "");
                map.put("mobile", user.getMobile());
                // sign is computed over the three account fields already in the sorted map, so it
                // has to be added after them.
                map.put("sign", SignUtil.getMd5(map));
                login(ApiManager.getService().getOuterLogin(map));
                break;
            case R.id.tv_privacy:
                WebViewTextActivity.launch(mActivity, 6);
                break;
            case R.id.tv_register_agreement:
                WebViewTextActivity.launch(mActivity, 1);
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // WeChat's answer (tag 19) for the request sent from here.
        if (event instanceof MessageEvent && ((MessageEvent) event).tag == 19
                && ((MessageEvent) event).obj instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) ((MessageEvent) event).obj;
            // An auth answer without a code is skipped, as is any answer whose transaction differs
            // from the latest request.
            if (wxTransaction != null && wxTransaction.equals(resp.transaction) && resp.code != null) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("code", resp.code);
                map.put("sign", SignUtil.getMd5(map));
                login(ApiManager.getService().getWxLogin(map));
            }
        }
    }

    /** Saves the returned mall user. */
    private void login(Observable<BaseResult<UserInfo>> request) {
        new RxHttp<BaseResult<UserInfo>>().send(request, new Response<BaseResult<UserInfo>>(mActivity) {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                // Only the isBack path saves the user here before returning to the screen that
                // asked for login. Otherwise the data goes to MainActivity.launch.
                if (isBack) {
                    result.data.savaData();
                    finish();
                } else {
                    MainActivity.launch(mActivity, result.data);
                }
            }
        });
    }
}
