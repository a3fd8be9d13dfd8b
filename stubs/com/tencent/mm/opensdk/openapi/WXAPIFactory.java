// Stand-in for the WeChat OpenSDK (real service can't be had here). WeChat is played by this class: sendReq(SendAuth.Req)
// answers as a user who confirmed (errCode 0, a fresh code) and sendReq(PayReq) answers unpaid (errCode -2) unless a test
// sets payConfirmed. The answer goes, like WeChat's, to <package>.wxapi.WXEntryActivity / WXPayEntryActivity, whose
// api.handleIntent(getIntent(), this) hands it to onResp. Share requests are kept in lastReq; WeChat sends no answer here.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    /** Whether the WeChat client counts as installed. */
    public static boolean wxAppInstalled = true;
    /** Set by a test to have WeChat Pay answer "paid" (errCode 0). */
    public static boolean payConfirmed = false;
    /** The last request handed to WeChat. */
    public static BaseReq lastReq;
    /** The code WeChat gives the next confirmed sign-in (a test takes it from the back end's wxCode); a fresh one otherwise. */
    public static String authCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here; in the real SDK it decides whether the WeChat client's
     * signature is checked.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here, while the real registerApp can report a failure.
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wxAppInstalled;
        }

        @Override
        public int getWXAppSupportAPI() {
            // A fixed value while "installed", not the level reported by a real WeChat client.
            return wxAppInstalled ? 0x28000000 : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!wxAppInstalled) {
                return false;
            }
            lastReq = req;
            BaseResp resp;
            String entry;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp r = new SendAuth.Resp();
                r.errCode = BaseResp.ErrCode.ERR_OK;
                r.code = authCode != null ? authCode : UUID.randomUUID().toString().replace("-", "");
                authCode = null;
                r.state = ((SendAuth.Req) req).state;
                resp = r;
                entry = ".wxapi.WXEntryActivity";
            } else if (req instanceof PayReq) {
                PayResp r = new PayResp();
                r.errCode = payConfirmed ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                r.prepayId = ((PayReq) req).prepayId;
                r.extData = ((PayReq) req).extData;
                resp = r;
                entry = ".wxapi.WXPayEntryActivity";
            } else {
                return true;
            }
            resp.transaction = req.transaction;
            Bundle b = new Bundle();
            resp.toBundle(b);
            Intent intent = new Intent().setClassName(context, context.getPackageName() + entry).putExtras(b);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return false;
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle b = intent == null ? null : intent.getExtras();
            if (b == null || !b.containsKey("_wxapi_command_type")) {
                return false;
            }
            BaseResp resp;
            switch (b.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                // Only auth and pay responses are rebuilt here; other command types, which the
                // real SDK also handles (requests among them), give false.
                default:
                    return false;
            }
            resp.fromBundle(b);
            handler.onResp(resp);
            return true;
        }
    }
}
