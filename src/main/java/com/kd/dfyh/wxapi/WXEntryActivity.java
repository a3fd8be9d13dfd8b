/*
 * Short-lived Activity that the WeChat SDK opens with its callback; handleIntent parses the
 * callback and calls onReq or onResp on this object. Only auth answers are passed on, through the
 * default EventBus, wrapped in a MessageEvent with the raw response; everything else is dropped.
 * The activity finishes on every path.
 */
package com.kd.dfyh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.kd.dfyh.base.MessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat SDK entry: hands the callback intent to the SDK and forwards an auth answer to the
 * screens waiting for it as event 19 (they match it by transaction), then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false when the intent is not a WeChat callback, and the activity
        // then closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // The whole response goes on, so receivers read its code, state and error code
            // themselves.
            EventBus.getDefault().post(new MessageEvent(19, resp));
        }
        finish();
    }
}
