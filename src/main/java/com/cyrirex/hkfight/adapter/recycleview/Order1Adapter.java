/*
 * Binds each order record to a list row, setting its title, item count, amount and a nested goods
 * list, then choosing the status text, amount label and the text, style and visibility of two
 * action buttons from the numeric status. Click handlers on the two buttons look at the same
 * status again to choose an action: cancel or delete through dealWith, payment through getBalance,
 * receipt confirmation, or opening another screen. A tap on the row root, or a finger lift inside
 * the goods list, hands the whole record to the SendListener from the constructor. Casts of
 * mContext to Activity require that the adapter's context is an Activity.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.bean.OrderBean;
import com.cyrirex.hkfight.bean.eventbus.OrderPay;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.CenterPopUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.toast.OrderDealDialogUtil;
import com.cyrirex.hkfight.toast.OrderUtil;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.ui.activity.order.ApplyRetrunActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderCommentActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.cyrirex.hkfight.util.net.OrderDealWithUtil;
import com.cyrirex.hkfight.util.net.PayUtil;
import com.kd.dfyh.R;

import org.greenrobot.eventbus.EventBus;

/**
 * One row per OrderBean using the item_order layout; the status codes 1 to 9 drive both the labels
 * set in convert and the actions in the click listeners, so the two switches must change together.
 */
public class Order1Adapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Receives the whole record when a row is tapped; it may be null, which is checked at click
     * time rather than here.
     */
    private OrderUtil.SendListener sendListener;

    public Order1Adapter(OrderUtil.SendListener listener) {
        // No initial list is supplied, so rows appear only once data is set on the adapter.
        super(R.layout.item_order, null);
        this.sendListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.getAdapterPosition();
        // Amount comes from getPayFee, not a raw field, and is prefixed with the yuan sign.
        helper.setText(R.id.tv_title, "订单编号:" + item.child_order_no)
                .setText(R.id.tv_number, "共" + item.product_num + "件")
                .setText(R.id.tv_money, "¥" + item.getPayFee());
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvBtn1 = helper.getView(R.id.tv_btn1);
        TextView tvBtn2 = helper.getView(R.id.tv_btn2);
        TextView tvTip = helper.getView(R.id.tv_tip);
        LinearLayout orderBottom = helper.getView(R.id.order_bottom);
        // The bottom bar is hidden for every row whatever its status.
        orderBottom.setVisibility(View.GONE);
        TextView tvOrderWay = helper.getView(R.id.tv_order_way);
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        // A new layout manager and goods adapter are made on each bind, so a recycled row never
        // keeps the previous order's goods; the pick-up flag from isMention is passed on to the
        // goods adapter.
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(item.isMention());
        rvGoods.setAdapter(orderGoodsAdapter);
        orderGoodsAdapter.setNewData(item.orderDetailList);
        // Any status outside 1 to 9 sets no button text or visibility, so a recycled row keeps
        // what its last bound order set.
        switch (item.status) {
            case 1://已取消
                tvStatus.setText("已取消");
                tvBtn1.setText("删除");
                tvBtn2.setText("详情");
                // Statuses 1 and 2 show the amount as payable; statuses 3 to 9 show it as already
                // paid.
                tvTip.setText("应付金额：");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 2://待付款
                tvStatus.setText("待付款");
                tvBtn1.setText("取消");
                tvBtn2.setText("付款");
                tvTip.setText("应付金额：");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_red50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3://备货中
                tvStatus.setText("备货中");
                tvBtn1.setText("退款");
                tvBtn2.setText("详情");
                tvTip.setText("实付金额：");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            // Only the first button is used here; the second is hidden but its old text is left
            // unchanged.
            case 4://待发货
                tvStatus.setText("待发货");
                tvBtn1.setText("详情");
                tvTip.setText("实付金额：");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            // Pick-up orders hide the logistics button and show a plain details button; delivery
            // orders show the logistics button plus a red receive button.
            case 5://待收货or待提货
                tvStatus.setText(item.isMention() ? "待提货" : "待收货");
                tvBtn2.setText(item.isMention() ? "详情" : "收货");
                tvBtn1.setText("查看物流");
                tvTip.setText("实付金额：");
                tvBtn1.setVisibility(item.isMention() ? View.GONE : View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                if (item.isMention()) {
                    tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                    tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                } else {
                    tvBtn2.setBackgroundResource(R.drawable.shape_line_red50);
                    tvBtn2.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                break;
            case 6://待评价
                tvStatus.setText("待评价");
                tvBtn1.setText("详情");
                tvBtn2.setText("评价");
                tvTip.setText("实付金额：");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_red50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 7://已完成
                tvStatus.setText("已完成");
                tvBtn2.setText("详情");
                tvBtn1.setText("查看物流");
                tvTip.setText("实付金额：");
                // As in status 5, the logistics button is hidden for pick-up orders.
                tvBtn1.setVisibility(item.isMention() ? View.GONE : View.VISIBLE);
                tvBtn2.setVisibility(View.VISIBLE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tvBtn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 8://退款中
                tvStatus.setText("退款中");
                tvBtn1.setText("详情");
                tvTip.setText("实付金额：");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 9://已退款
                tvStatus.setText("已退款");
                tvBtn1.setText("详情");
                tvTip.setText("实付金额：");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.GONE);
                tvBtn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tvBtn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
        }

        /**
         * 按钮1
         */
        tvBtn1.setOnClickListener(v -> {
            // Actions follow the labels set above: 1 deletes (type 3), 2 cancels (type 1), 3 opens
            // the refund application, 4, 6, 8 and 9 open details, and 5 and 7 open logistics.
            switch (item.status) {
                case 1:
                    //已取消
                    dealWith(item.order_id + "", 3);
                    break;
                case 2:
                    //待付款
                    dealWith(item.order_id + "", 1);
                    break;
                case 3:
                    //备货中
                    ApplyRetrunActivity.launch(mContext, item.child_order_id);
                    break;
                case 4:
                case 6:
                case 8:
                case 9:
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
                case 7:
                    if (!item.isMention()) {
                        // Tracking opens only for delivery orders, matching the visibility rule
                        // for this button in status 7.
                        LogisticsActivity.launch((Activity) mContext, item.logistics_no);
                    }
                    break;
                case 5:
                    // No pick-up check is needed because this button is hidden for pick-up orders
                    // in status 5.
                    LogisticsActivity.launch((Activity) mContext, item.logistics_no);
                    break;
            }
        });

        /**
         * 按钮2
         */
        tvBtn2.setOnClickListener(v -> {
            // Statuses 4, 8 and 9 hide this button, so they have no case.
            switch (item.status) {
                //已取消
                case 1:
                // 备货中
                case 3:
                    //已完成
                case 7:
                    //详情
                    OrderDetailActivity.launch(mContext, item.child_order_id);
                    break;
                case 2:
                    //待付款   订单余额
                    getBalance(item.order_id);
                    break;
                case 5:
                    //待收货
                    if (item.isMention()) {
                        OrderDetailActivity.launch(mContext, item.child_order_id);
                    } else {
                        CenterDialogUtil.showTwo(mContext, "提示", "确定要收货吗？", "取消", "确定", new CenterPopUtil.ClickListener() {
                            @Override
                            public void commit(int type) {
                                // Type 1 is the second dialog button, labelled confirm; any other
                                // value, such as the cancel button, does nothing.
                                if (1 == type)
                                    OrderDealWithUtil.confirmOrder(mContext, item.child_order_id + "");
                            }
                        });
                    }
                    break;
                case 6:
                    //待评价
                    OrderCommentActivity.launch(mContext, item.child_order_id);
                    break;
            }
        });

        // A tap on the row root hands the record to sendListener, for example so the host can open
        // the order.
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        llRoot.setOnClickListener(v -> {
            if (sendListener != null && item != null) {
                sendListener.onResult(item);
            }
        });
        // Lifting a finger on the nested goods list fires the row click, so taps on goods also
        // reach sendListener; a drag that ends on the list counts too, since only the up action is
        // checked. Returning false leaves the event to the RecyclerView for scrolling.
        rvGoods.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    llRoot.performClick();
                    break;
            }
            return false;
        });
    }

    /**
     * 订单操作
     */
    public void dealWith(String orderNo, int type) {
        OrderDealWithUtil.dealWith(mContext, orderNo + "", operations -> {
            if (operations != null && operations.size() > 1) {
                OrderDealDialogUtil.showDialog(mContext, operations, type, () -> {
                    if (type == 1) {
                        OrderDealWithUtil.cancelOrder(mContext, orderNo + "");
                    } else if (type == 3) {
                        OrderDealWithUtil.deleteOrder(mContext, orderNo + "");
                    }
                });
            } else {
                String content = "";
                if (type == 1)
                    content = "确定要取消该订单吗？";
                else if (type == 3)
                    content = "确定要删除该订单吗？";
                // Position 1 is the confirm button, the same convention as the receipt dialog in
                // convert.
                CenterDialogUtil.showTwo(mContext, "提示", content, "取消", "确定", new CenterPopUtil.ClickListener() {
                    @Override
                    public void commit(int position) {
                        if (1 == position) {
                            if (type == 1) {
                                OrderDealWithUtil.cancelOrder(mContext, orderNo + "");
                            } else if (type == 3) {
                                OrderDealWithUtil.deleteOrder(mContext, orderNo + "");
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows the payment choice dialog, then pays for the order with the chosen type and the fixed
     * arguments "2" and null. On success an OrderPay event is posted so subscribers can refresh;
     * on failure a toast reports the failed payment.
     */
    private void getBalance(int orderId) {
        DialogUtil.showPayDialog(mContext, "", payType -> PayUtil.pay((Activity) mContext, orderId, payType, "2", null, isTrue -> {
            if (isTrue) {
                EventBus.getDefault().post(new OrderPay());
            } else {
                ToastCommom.createToastConfig().ToastShow(mContext, "支付失败");
            }
        }));
    }
}
