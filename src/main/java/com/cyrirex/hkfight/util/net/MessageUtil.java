/*
 * Tells the listener whether the user has anything unread: it passes 1 if so and 0 if not. When no
 * user is logged in, nothing is sent and the listener is not called. The server's order and system
 * counts are combined with a local count taken from KeFuUtil.
 */
package com.cyrirex.hkfight.util.net;

import android.content.Context;

import com.cyrirex.hkfight.bean.net.MessageNumber;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.kefu.KeFuUtil;
import com.cyrirex.hkfight.listener.OnPositionClickListener;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

public class MessageUtil {

    public static void getNumber(Context context, OnPositionClickListener listener) {
        if (!GlobalParam.getUserLogin()){
            return;
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());

        map.put("sign", SignUtil.getMd5(map));

        RxHttp<MessageNumber> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getMessageNumber(map),
                new Response<MessageNumber>(context, 6) {
                    @Override
                    public void onSuccess(MessageNumber number) {
                        // Any one source above zero is enough. For example, an order count of 0, a
                        // system count of 0 and a local count of 2 still give 1.
                        if (number.order_data > 0 || number.sys_data > 0 || KeFuUtil.getMessageNumber(context) > 0){
                            listener.onClick(1);
                        } else{
                            listener.onClick(0);
                        }
                    }
                });
    }

}
