/*
 * Pays for an order. pay sends a signed request naming the order, the pay way and the category,
 * then routes the returned PayInfo by pay way. Ways 1 and 2 hand the Alipay string to AlipayUtils
 * and map its callbacks to the listener's true or false. Way 3 builds a WeChat PayReq from the
 * returned fields and sends it through the WeChat SDK, but only when the WeChat app is found. Way
 * 5 reports success straight away.
 */
package com.cyrirex.hkfight.util.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.PayInfo;
import com.cyrirex.hkfight.bean.WeChatPayInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.PayListener;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.pay.AlipayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.TreeMap;

public class PayUtil {

    /**
     * payway decides both the appId inside the signed parameters and the branch taken on success.
     * Any value other than 1, 2, 3 or 5 still sends the request, but calls nothing after it.
     */
    public static void pay(Activity context, int order_id, String payway, String category, String requestPayId, PayListener listener){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("order_id", order_id + "");
        map.put("payway", payway);
        map.put("category", category);
        // The appId depends on payway (1 and 2 are Alipay) and is put before signing so it is
        // covered by the sign.
        map.put("appId","1".equals(payway) || "2".equals(payway) ? "YOUR_ALIPAY_APP_ID" : "YOUR_WECHAT_APP_ID");

        map.put("sign", SignUtil.getMd5(map));

        RxHttp<BaseResult<PayInfo>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getOrderPay(map),
                new Response<BaseResult<PayInfo>>(context) {
                    @Override
                    public void onSuccess(BaseResult<PayInfo> result) {
                        if ("1".equals(payway) || "2".equals(payway)) {
                            aliPay(context, result.data.alipay, listener);
                        } else if ("3".equals(payway)) {
                            WeChatPayInfo wechat = result.data.wechat;
                            // The caller's request id is stored on the reply's WeChat info, so
                            // wechatPay can copy it into the request's extData.
                            wechat.requestId = requestPayId;

                            // No listener is passed on, so this path never calls
                            // listener.onResult; the outcome arrives only through the WeChat SDK.
                            wechatPay(context, wechat);
                        } else if ("5".equals(payway)){
                            if(null != listener){
                                // For way 5, the server's success reply is itself treated as a
                                // completed payment.
                                listener.onResult(true);
                            }
                        }
                    }
                });
    }

    /**
     * Only a success yields true. Both wait and fail yield false, so the listener cannot tell a
     * pending payment from a failed one.
     */
    private static void aliPay(Activity activity, String payInfo, final PayListener listener) {
        AlipayUtils.getInstance().alipay(activity, payInfo, new AlipayUtils.OnPayListener() {
            @Override
            public void onPaySuccess() {
                if (listener != null){
                    listener.onResult(true);
                }
            }

            @Override
            public void onPayWait() {
                if (listener != null){
                    listener.onResult(false);
                }
            }

            @Override
            public void onPayFail() {
                if (listener != null){
                    listener.onResult(false);
                }
            }
        });
    }

    private static void wechatPay(Activity activity, WeChatPayInfo wechatpayInfo) {
        // The API object is created and registered with the same app id that pay puts into the
        // signed parameters for way 3.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        // If the app is not found, the method returns without any callback, and the payment does
        // not start.
        if (!isWeChatAppInstalled(activity, iwxapi)) {
            return;
        }

        PayReq payReq = new PayReq();
        payReq.appId = wechatpayInfo.appid;
        payReq.partnerId = wechatpayInfo.partnerid;
        payReq.prepayId = wechatpayInfo.prepayid;
        payReq.packageValue = wechatpayInfo.packageLoc;
        payReq.nonceStr = wechatpayInfo.noncestr;
        payReq.timeStamp = wechatpayInfo.timestamp;
        payReq.sign = wechatpayInfo.sign;
        // The sign type is fixed to MD5 whatever the returned info contains.
        payReq.signType = "MD5";
        // extData carries requestPayId through WeChat so that the payment result can be matched to
        // this request.
        payReq.extData = wechatpayInfo.requestId;
        iwxapi.sendReq(payReq);
    }

    /**
     * Returns true if the SDK reports the app as installed with an API level of at least the given
     * value. Otherwise it falls back to scanning the installed packages.
     */
    private static boolean isWeChatAppInstalled(Context context, IWXAPI iwxapi) {
        if (iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= 570425345) {
            return true;
        }

        // Flag 0 requests no extra package details, since only each package name is read, and the
        // name is compared without regard to case.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

}
