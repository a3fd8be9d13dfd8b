/*
 * Shows a bottom sheet listing orders that must be handled together, with a title chosen by type
 * and with confirm and cancel buttons. The dialog is kept in a static field; both buttons dismiss
 * through it and then set it to null.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.OrderDealWithAdpter;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.cyrirex.hkfight.listener.OnSureClickListener;
import com.cyrirex.hkfight.util.DpUtil;
import com.cyrirex.hkfight.weight.LinearSpace;
import com.kd.dfyh.R;

import java.util.List;

public class OrderDealDialogUtil {
    private static Dialog dialog;

    public static void showDialog(Context context, List<OrderDealWithItem> data, int type, OnSureClickListener onSureClickListener) {
        View contentView = View.inflate(context, R.layout.pop_bottom_order_dealwith, null);
        dialog = DialogUtils.getBottomDialog(context, contentView);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Rows are separated by a 1dp gap, converted to pixels for this context.
        recyclerView.addItemDecoration(new LinearSpace(DpUtil.dip2px(context, 1f)));
        OrderDealWithAdpter adpter = new OrderDealWithAdpter();
        recyclerView.setAdapter(adpter);
        adpter.setNewData(data);
        adpter.setEnableLoadMore(false);
        // Type 1 is cancel, 2 is pay and 3 is delete. Any other value leaves the title as the
        // layout sets it.
        if (type == 1) {//取消
            tv_title.setText("以下订单需要一起取消");
        } else if (type == 2) {//支付
            tv_title.setText("以下订单需要一起支付");
        } else if (type == 3) {//删除
            tv_title.setText("以下订单需要一起删除");
        }
        tv_sure.setOnClickListener(v -> {
            // The listener is optional. Confirm runs it before dismissing, while cancel only
            // dismisses.
            if (onSureClickListener != null) {
                onSureClickListener.onSure();
            }
            dialog.dismiss();
            dialog = null;
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
    }
}
