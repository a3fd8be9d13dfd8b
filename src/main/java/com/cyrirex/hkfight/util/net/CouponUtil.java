/*
 * Claims a coupon for the user. A guest is sent to the login-way screen instead, and no request is
 * made. Otherwise a signed request with the user id and coupon id is sent. On success the optional
 * listener is told, a toast confirms the claim, and a ReceiveCouponSuccess event is posted on the
 * default EventBus for any subscriber to react to.
 */
package com.cyrirex.hkfight.util.net;

import android.app.Activity;
import android.content.Context;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.ReceiveCouponSuccess;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.NetRequestListener;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class CouponUtil {

    /**
     * Behaves the same as the three-argument form, with no listener.
     */
    public static void receiveCoupon(Context context, String couponsId) {
        receiveCoupon(context, couponsId, null);
    }

    public static void receiveCoupon(Context context, String couponsId, NetRequestListener listener) {
        if (!GlobalParam.getUserLogin()){
            // The cast means that context must be an Activity whenever no user is logged in.
            SelectLoginWayActivity.launch((Activity) context, true);
            return;
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("coupons_id", couponsId);

        map.put("sign", SignUtil.getMd5(map));

        RxHttp<BaseResult> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getCouponReceive(map),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // The listener is optional, and the toast and the event are issued whether
                        // or not it is set.
                        if(null != listener){
                            listener.onSuccess();
                        }

                        ToastCommom.createToastConfig().ToastShow(context, "领取成功");
                        EventBus.getDefault().post(new ReceiveCouponSuccess());
                    }
                });
    }

}
