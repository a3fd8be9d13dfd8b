/*
 * Builds a bottom dialog holding a RecyclerView, shows it empty, then requests the user's first 20
 * orders and fills the adapter when they arrive. Tapping an order closes the dialog and passes the
 * OrderBean to the SendListener. If the request fails, the list stays empty and Response toasts
 * the error.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.Order1Adapter;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;

import java.util.TreeMap;

/**
 * Lets the user pick one of their orders (to send it to customer service): a bottom list of the
 * latest orders; tapping one hands it back and closes the list.
 */
public class OrderUtil {

    public static void showShareDialog(Context context, SendListener listener) {
        FrameLayout root = new FrameLayout(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Height is fixed at three fifths of the screen, e.g. 1920 * 3 / 5 = 1152 pixels, so a
        // longer list scrolls inside it.
        root.addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 3 / 5));
        Dialog dialog = DialogUtils.getBottomDialog(context, root);
        Order1Adapter adapter = new Order1Adapter(order -> {
            // Dismissed before the listener runs, so whatever the listener opens next is not
            // covered by this dialog.
            dialog.dismiss();
            listener.onResult(order);
        });
        recyclerView.setAdapter(adapter);

        // TreeMap iterates its keys in sorted order, whatever order they are put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("page", "0");
        map.put("count", "20");
        map.put("category", "0");
        // sign is computed from the map as it stands, so it must be the last key put; any key
        // added after it is not covered.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<OrderBean>>().send(ApiManager.getService().getOrderList(map),
                new Response<BaseListResult<OrderBean>>(context) {
                    @Override
                    public void onSuccess(BaseListResult<OrderBean> result) {
                        adapter.setNewData(result.data);
                    }
                });
    }

    public interface SendListener {
        void onResult(OrderBean order);
    }
}
