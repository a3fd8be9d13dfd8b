/*
 * Maps the WeChat Pay result code to a three-state status and posts it on the EventBus as event
 * 20, then closes.
 */
package com.kd.dfyh.wxapi;

import com.kd.dfyh.base.MessageEvent;
import com.kd.dfyh.bean.WeChatPayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's entry: forwards the pay answer to the mall's pay screen as event 20 (status 0 paid,
 * 1 failed, 2 cancelled), then closes.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    @Override
    public void onResp(BaseResp resp) {
        WeChatPayResult result = new WeChatPayResult();
        // Only errCode 0 counts as paid and only -2 as cancelled; any other code, for example -1,
        // becomes status 1.
        result.status = resp.errCode == 0 ? 0 : resp.errCode == -2 ? 2 : 1;
        EventBus.getDefault().post(new MessageEvent(20, result));
        finish();
    }
}
