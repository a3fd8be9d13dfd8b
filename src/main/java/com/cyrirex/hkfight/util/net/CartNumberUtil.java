/*
 * Shows or hides a cart-count badge. When no user is logged in, the badge is hidden at once and no
 * request is sent. Otherwise a signed request carrying the user id asks for the cart count, and
 * the reply sets the badge's visibility and text.
 */
package com.cyrirex.hkfight.util.net;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * 购物车数量
 */

public class CartNumberUtil {

    public static void getCartNumber(Context context, TextView tv_number){
        if (!GlobalParam.getUserLogin()){
            tv_number.setVisibility(View.GONE);
            return;
        }

        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());

        // The sign is computed from the map as it stands here, so every parameter must be put
        // before this line.
        map.put("sign", SignUtil.getMd5(map));

        RxHttp<BaseResult<Integer>> rxHttp = new RxHttp<>();
        rxHttp.send(ApiManager.getService().getCartNumber(map),
                new Response<BaseResult<Integer>>(context, 6) {
                    @Override
                    public void onSuccess(BaseResult<Integer> result) {
                        // A count of 3 shows the badge with the text "3", and a count of 0 hides
                        // it. A negative count matches neither branch and leaves the badge as it
                        // was.
                        if (result.data > 0){
                            tv_number.setVisibility(View.VISIBLE);
                            tv_number.setText(""+String.valueOf(result.data));
                        }else if (result.data == 0){
                            tv_number.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request hides the badge, so it cannot keep showing an old
                        // number.
                        tv_number.setVisibility(View.GONE);
                    }
                });
    }

}
