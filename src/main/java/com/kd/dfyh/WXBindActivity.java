/*
 * Runs WeChat binding in a fixed chain. A tap sends an auth request tagged with a fresh
 * transaction id. The answer arrives on the EventBus, and its code is exchanged for openid and
 * unionid. The server is then asked whether that WeChat account already has a user, and only an
 * unbound one goes on to loginByWeixin. Each step starts the next from inside its observer's
 * onBaseNext, so the calls never overlap or reorder. A failure toasts and ends the chain.
 */
package com.kd.dfyh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.kd.dfyh.base.MessageEvent;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.CheckWXIsBindRequest;
import com.kd.dfyh.base.network.request.LoginByWeixinRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.network.response.CheckWXIsBindResponse;
import com.kd.dfyh.base.network.response.LoginResponse;
import com.kd.dfyh.bean.WxResponse;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.UUID;

/**
 * Binds WeChat to the signed-in account: WeChat auth (event 19), token, then a check that the
 * WeChat account is not bound yet; an unbound one goes on to BindMobilleActivity with its ids.
 */
public class WXBindActivity extends BaseActivity {
    private IWXAPI api;
    /**
     * Holds the transaction of the newest auth request sent from here. It is null until the first
     * tap and replaced on every tap, so answers to older taps are ignored.
     */
    private String wxBindTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bind);
        // Created once per screen. Every auth request from this activity goes through this api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        findViewById(R.id.tv_wx_bind).setOnClickListener(v -> {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "app_wx_bind";
            // The random UUID makes each tap's transaction unique: BIND_ plus 36 characters. The
            // transaction check in onEvent compares against it.
            wxBindTransaction = "BIND_" + UUID.randomUUID().toString();
            req.transaction = wxBindTransaction;
            api.sendReq(req);
        });
    }

    @Override
    protected String getToolbarTitle() {
        return "绑定微信";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent messageEvent) {
        // Any other tag is ignored. Tag 19 is expected to carry a SendAuth.Resp, and the cast
        // below fails for any other payload.
        if (messageEvent.tag != 19) {
            return;
        }
        SendAuth.Resp resp = (SendAuth.Resp) messageEvent.obj;
        // Answers to other screens' requests (login) carry their own transaction.
        if (wxBindTransaction == null || !wxBindTransaction.equals(resp.transaction)) {
            return;
        }
        // An empty code means WeChat granted nothing, for example a denied or cancelled
        // authorization, so no request is made.
        if (TextUtils.isEmpty(resp.code)) {
            Toast.makeText(this, "微信授权失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only this first request shows the progress dialog; the later steps pass false.
        ApiClient.getWxToken(resp.code, this.<WxResponse>observer(true, response -> {
            // errcode 0 means the code exchange succeeded. Any other value, or a null body, stops
            // the chain with a toast.
            if (response != null && response.getErrcode() == 0) {
                checkIsBindWX(response.getOpenid(), response.getUnionid());
            } else {
                Toast.makeText(this, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void checkIsBindWX(final String openId, final String unionId) {
        CheckWXIsBindRequest request = new CheckWXIsBindRequest();
        request.setOpenId(openId);
        request.setUnionId(unionId);
        ApiClient.checkIsBindWX(request, this.<BaseResponse<CheckWXIsBindResponse>>observer(false, response -> {
            CheckWXIsBindResponse data = response.getData();
            // A userid above 0 means the WeChat account already belongs to a user. Zero, a
            // negative value or no data counts as unbound.
            if (data != null && data.getUserid() > 0) {
                Toast.makeText(this, "微信已绑定手机号，不能重复绑定!", Toast.LENGTH_SHORT).show();
            } else {
                loginByWeixin(openId, unionId);
            }
        }));
    }

    private void loginByWeixin(final String openId, final String unionId) {
        LoginByWeixinRequest request = new LoginByWeixinRequest();
        request.setOpenId(openId);
        request.setUnionId(unionId);
        ApiClient.loginByWeixin(request, this.<BaseResponse<LoginResponse>>observer(false, response -> {
            LoginResponse loginResponse = response.getData();
            // When no mobile binding is needed, nothing happens and this screen stays open.
            if (loginResponse != null && loginResponse.isNeedBandMobile()) {
                Intent intent = new Intent(this, BindMobilleActivity.class);
                intent.putExtra("openId", openId);
                intent.putExtra("unionId", unionId);
                startActivity(intent);
                finish();
            }
        }));
    }

    /**
     * Observer of this screen's calls: a failure is toasted.
     */
    private <T> BaseObserver<T> observer(boolean progress, Consumer<T> next) {
        // Builds one new observer per call, tied to this activity. next receives the parsed body
        // on the main thread, because ApiClient observes there, so it may show toasts and start
        // activities.
        return new BaseObserver<T>(this) {
            @Override
            protected void onBaseNext(T data) {
                next.accept(data);
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(WXBindActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return progress;
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }
        };
    }
}
