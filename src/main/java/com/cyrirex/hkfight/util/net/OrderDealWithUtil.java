/*
 * Sends the signed order requests: fetching an order's deal-with items, cancelling, deleting and
 * confirming. Each method builds a TreeMap with the user id and an order key, then adds a sign
 * computed over those entries. It sends the map through RxHttp. On success it either hands the
 * data to a listener or shows a toast and posts an EventBus event for subscribers. None of the
 * methods checks the login state itself.
 */
package com.cyrirex.hkfight.util.net;

import android.content.Context;

import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.eventbus.OrderConfirm;
import com.cyrirex.hkfight.bean.eventbus.OrderDelete;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnDealWithListener;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class OrderDealWithUtil {

    /**
     * Fetches the deal-with items for one order and passes the list to the listener. If the
     * listener is null, the reply is simply dropped.
     */
    public static void dealWith(Context context, String orderId, OnDealWithListener listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("user_id", GlobalParam.getUserId());
        params.put("order_id", orderId);

        params.put("sign", SignUtil.getMd5(params));

        RxHttp<BaseListResult<OrderDealWithItem>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getDealWithOrder(params),
                new Response<BaseListResult<OrderDealWithItem>>(context) {
                    @Override
                    public void onSuccess(BaseListResult<OrderDealWithItem> result) {
                        if(null != listener){
                            listener.onSuccess(result.data);
                        }
                    }
                });
    }

    public static void cancelOrder(Context context, String orderId) {
        TreeMap<String, String> map = new TreeMap<>();
        // Concatenating with "" turns a null user id into the text "null", whereas dealWith puts
        // the value in as it is.
        map.put("user_id", "" + GlobalParam.getUserId());
        map.put("order_id", orderId);

        map.put("sign", SignUtil.getMd5(map));

        RxHttp<BaseResult> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().cancelOrder(map),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        ToastCommom.createToastConfig().ToastShow(context, "取消成功");
                        // OrderCancel carries no order id, so subscribers learn only that an order
                        // was cancelled.
                        EventBus.getDefault().post(new OrderCancel());
                    }
                });
    }

    public static void deleteOrder(Context context, String order_id) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", "" + GlobalParam.getUserId());
        map.put("order_id", order_id);

        map.put("sign", SignUtil.getMd5(map));

        RxHttp<BaseResult> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().deleteOrder(map),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        ToastCommom.createToastConfig().ToastShow(context, "删除成功");
                        // The event needs order_id to be a decimal integer string. For "42",
                        // OrderDelete(42) is posted. A value such as "A42" makes parseInt throw
                        // after the toast has already shown.
                        EventBus.getDefault().post(new OrderDelete(Integer.parseInt(order_id)));
                    }
                });
    }

    public static void confirmOrder(Context context, String childOrderId) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", "" + GlobalParam.getUserId());
        // Confirmation is keyed by a child order id, not by the order id used by cancel and
        // delete.
        map.put("child_order_id", childOrderId);

        map.put("sign", SignUtil.getMd5(map));

        RxHttp<BaseResult> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().confirmOrder(map),
                new Response<BaseResult>(context) {
                    @Override
                    public void onSuccess(BaseResult result) {
                        ToastCommom.createToastConfig().ToastShow(context, "确认成功");
                        // OrderConfirm also carries no id, so subscribers cannot tell which child
                        // order was confirmed.
                        EventBus.getDefault().post(new OrderConfirm());
                    }
                });
    }

}
