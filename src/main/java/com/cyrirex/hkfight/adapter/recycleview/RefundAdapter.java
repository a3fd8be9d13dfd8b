/*
 * Binds refund records, carried as OrderBean, to the item_refund row: pay fee, child order number,
 * a nested goods list, a delivery-mode label and a refund status. Every tap on the row, its button
 * or its goods opens the refund detail page for refund_id. Unlike the order rows, this row has one
 * fixed action whatever the status.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.ui.activity.order.RefundDetailActivity;
import com.kd.dfyh.R;

public class RefundAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public RefundAdapter() {
        super(R.layout.item_refund, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean bean) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_money, "¥" + bean.getPayFee())
                .setText(R.id.tv_title, bean.child_order_no + "");

        TextView tv_order_way = helper.getView(R.id.tv_order_way);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_btn1 = helper.getView(R.id.tv_btn1);
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(bean.isMention());
        rv_goods.setAdapter(adapter);
        adapter.setNewData(bean.orderDetailList);

        // Refund status codes 1 to 4 mean under review, approved, refunded and refund failed,
        // which differ from the order status codes. Any other value leaves the recycled row's
        // previous text.
        switch (bean.status) {
            case 1:     //审核中
                tv_status.setText("审核中");
                break;
            case 2:     //审核通过
                tv_status.setText("审核通过");
                break;
            case 3:     //已退款
                tv_status.setText("已退款");
                break;
            case 4:     //退款失败
                tv_status.setText("退款失败");
                break;
        }
        // The same isMention flag picks self-pickup or direct-mail text here and turns on the
        // pickup label in the goods rows.
        tv_order_way.setText(bean.isMention() ? "自提" : "直邮");
        LinearLayout ll_root = helper.getView(R.id.ll_root);

        tv_btn1.setOnClickListener(v -> RefundDetailActivity.launch(mContext, bean.refund_id));
        ll_root.setOnClickListener(v -> RefundDetailActivity.launch(mContext, bean.refund_id));
        // A touch ending inside the goods list is forwarded as a root click; returning false keeps
        // the list's own touch handling.
        rv_goods.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root.performClick();
            }
            return false;
        });
    }
}
