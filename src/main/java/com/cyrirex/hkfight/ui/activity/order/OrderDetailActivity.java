/*
 * Shows one child order loaded from the server and offers the actions allowed in its current
 * status. loadData signs and sends a request, setData fills the address, goods list, prices and
 * times, and setStatus picks the header, icon and bottom buttons for the status code. For unpaid
 * orders a Handler counts down to the server's auto-cancel time and reloads when the count runs
 * out. Button clicks branch on orderInfo.status again, so loadData must have succeeded before any
 * action. Any order event received in onEvent reloads the page, or closes it when this order was
 * deleted.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.adapter.recycleview.OrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.OrderDealWithItem;
import com.cyrirex.hkfight.bean.OrderInfo;
import com.cyrirex.hkfight.bean.eventbus.OrderCancel;
import com.cyrirex.hkfight.bean.eventbus.OrderComment;
import com.cyrirex.hkfight.bean.eventbus.OrderConfirm;
import com.cyrirex.hkfight.bean.eventbus.OrderDelete;
import com.cyrirex.hkfight.bean.eventbus.OrderPay;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.listener.OnDealWithListener;
import com.cyrirex.hkfight.listener.OnSureClickListener;
import com.cyrirex.hkfight.listener.PayListener;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.CenterPopUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.toast.OrderDealDialogUtil;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.OrderDealWithUtil;
import com.cyrirex.hkfight.util.net.PayUtil;
import com.kd.dfyh.R;
import com.kd.dfyh.base.MessageEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;
    @BindView(R.id.tv_way)
    TextView tv_way;
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_freight_price)
    TextView tvFreightPrice;
    @BindView(R.id.tv_taxes_price)
    TextView tvTaxesPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_integral_price)
    TextView tvIntegralPrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_btn_bottom1)
    TextView tvBtnBottom1;
    @BindView(R.id.tv_btn_bottom2)
    TextView tvBtnBottom2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.ll_selete_address)
    LinearLayout llSeleteAddress;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_send_time)
    TextView tv_send_time;
    @BindView(R.id.tv_receive_time)
    TextView tv_receive_time;
    @BindView(R.id.tv_integral_number)
    TextView tvIntegralNumber;
    @BindView(R.id.tv_btn1)
    TextView tv_btn1;


    /**
     * Read from the launch intent in initView and sent with every order request; it is -1 when the
     * extra is missing.
     */
    private int child_order_id;
    /**
     * Null until the first successful load; onClick and onEvent read it without a check, so they
     * depend on a load having completed.
     */
    private OrderInfo orderInfo;

    /**
     * Seconds left before an unpaid order closes; setStatus overwrites the initial 60 from the
     * server's times whenever the status is 2.
     */
    private int time = 60;
    // 待付款倒计时：每秒刷新剩余时间，到时后重新加载订单
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick decrements first and then formats, so a value of 3726 shows as 1时2分5秒
            // (3725/3600=1, 3725%3600/60=2, 3725%60=5). Zero hour or minute parts are left out,
            // but seconds always show, so 45 shows only 45秒.
            if (time > 0) {
                time--;
                tvStatus1.setText(" 未支付订单将在"+(time / 3600 == 0 ? "" : time / 3600 + "时") + (time % 3600 / 60 == 0 ? "" : time % 3600 / 60 + "分") + (time % 60) + "秒后自动关闭");
                // Re-posting what (1) on every tick keeps one chain of messages, which setStatus
                // and onDestroy cancel by removing what 1.
                mHandler.sendEmptyMessageDelayed(1, 1000);

            }else{
                // When the count reaches zero the order is reloaded instead of ticking again. The
                // server is expected to have closed it by then; a reload with no time left sends
                // no tick, so the loop stops either way.
                loadData();
            }
            // The return value tells Handler whether the message was handled here; with false,
            // Handler also calls its own handleMessage, which does nothing in the base class.
            return false;
        }
    });

    /**
     * NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP, if the activity is
     * already in the task, finishes the activities above it so that instance comes back to the
     * top.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("child_order_id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The id is stored as an int and later sent as a decimal string, so a missing extra sends
        // "-1".
        child_order_id = getIntent().getIntExtra("child_order_id", -1);
        setBackTitle("订单详情");
    }

    @Override
    public void loadData() {
        super.loadData();

        // A TreeMap keeps the parameters sorted by key, so the signature is built over the same
        // order every time.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());

        map.put("child_order_id", child_order_id + "");
        // The signature is computed before "sign" is put, so it covers only user_id and
        // child_order_id.
        map.put("sign", SignUtil.getMd5(map));

        new RxHttp<BaseResult<OrderInfo>>()
                .send(ApiManager.getService().getOrderInfo(map), new Response<BaseResult<OrderInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<OrderInfo> o) {
                        // showContent runs before setData, so the page becomes visible while its
                        // views are being filled from the new data.
                        showContent();
                        setData(o.data);
                    }

                    @Override
                    public void onErrorShow(String errorMsg) {
                        showError(errorMsg);
                    }
                });
    }

    /**
     * Called on every successful load, including reloads from the countdown, payment and events,
     * so it resets its text and visibility from scratch. setStatus runs first because some views
     * it sets are then adjusted here.
     */
    private void setData(OrderInfo o) {
        orderInfo = o;
        setStatus(o.status);
        // Pickup orders have no delivery address, so the recipient block is hidden and the adapter
        // is told the mode.
        if (o.isMention()) {
            llSeleteAddress.setVisibility(View.GONE);
        } else {
            llSeleteAddress.setVisibility(View.VISIBLE);
            tv_name.setText(o.recipient + "\t" + o.tel);
            tv_address.setText(o.prov + o.city + o.dist + o.address);
        }
        tv_merchant_name.setText(o.merchant_name);
        tv_way.setVisibility(View.GONE);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter is created on every load and replaces the old one rather than updating it.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(o.isMention());
        rv_goods.setAdapter(adapter);
        adapter.setNewData(o.orderDetailList);

        // The getters' values are inserted as strings after a ¥ sign, with no rounding or
        // formatting here.
        tvGoodsPrice.setText(String.format("¥%s", orderInfo.getProduct_money()));
        tvFreightPrice.setText(String.format("¥%s", orderInfo.getFreight_money()));
        tvTaxesPrice.setText(String.format("¥%s", orderInfo.getTax_money()));
        // Coupon and points amounts are deductions, so they get a leading minus sign.
        tvCouponPrice.setText(String.format("-¥%s", orderInfo.getSale_money()));
        tvIntegralPrice.setText(String.format("-¥%s", orderInfo.getIntegral_money()));
        tvOrderPrice.setText(String.format("¥%s", orderInfo.getPay_fee()));

        tvOrderNo.setText("订单编号：" + orderInfo.child_order_no);
        tvCreateTime.setText("下单时间：" + orderInfo.createtime);
        // An unpaid order has an empty paytime, and its row is hidden instead of showing an empty
        // label.
        if(TextUtils.isEmpty(orderInfo.paytime)){
            tv_pay_time.setVisibility(View.GONE);
        }else{
            tv_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText("付款时间：" + orderInfo.paytime);
        }

        // This runs after setStatus and so decides tv_pay_way's visibility in the end: hidden for
        // status 2, shown for every other status.
        if (orderInfo.status == 2){
            tv_pay_way.setVisibility(View.GONE);
        }else{
            tv_pay_way.setVisibility(View.VISIBLE);
            tv_pay_way.setText("支付方式：" + orderInfo.getPayWay());
        }

        // Only the text is set here; the visibility of these two rows changes only in setStatus,
        // for statuses 5 and 7.
        tv_send_time.setText("发货时间：" + orderInfo.deliverytime);
        tv_receive_time.setText("收货时间：" + orderInfo.confirmtime);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the countdown from touching views after the activity is
        // gone. Setting the field to null makes setStatus skip starting a new countdown if a
        // response arrives late.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        mHandler = null;
    }

    /**
     * Maps the server's status codes 1 to 9 to header text, icon and bottom buttons; an unlisted
     * code leaves the views unchanged. Visibilities are only set, never reset, so a view shown for
     * one status stays shown after a reload into another status unless that case hides it.
     */
    private void setStatus(int status) {
        // The pickup label, shared by statuses 4 and 5 when the order is a pickup order.
        String text="待用户提货";
        switch (status) {
            case 1: //订单已取消
                tvStatus.setText("已取消");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.yqxtb);
                tvBtnBottom1.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                tvBtnBottom1.setText("删除订单");
                break;
            case 2: //订单待支付
                tvStatus.setText("待用户付款");
                // Both times come from the server in the same format, so the countdown does not
                // depend on the device clock. If endtime is 30 minutes after nowtime, diff is
                // 1,800,000 ms and time becomes 1800; the first tick then shows 29分59秒.
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date d1 = sdf.parse(orderInfo.nowtime);//订单当前时间
                    long l1 = d1.getTime();
                    Date d2 = sdf.parse(orderInfo.endtime);//自动取消时间
                    long diff = d2.getTime() -l1 ;
                    time = (int)diff / 1000;
                    if (mHandler != null) {
                        // Any earlier chain is cleared first, so repeated loads never run two
                        // countdowns at once. When no time is left nothing is posted, and the
                        // status text stays empty until a later reload.
                        mHandler.removeMessages(1);
                        if (time > 0) {
                            mHandler.sendEmptyMessage(1);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // On a ParseException the steps above are skipped, so time and any running
                // countdown keep their previous state, but the status row and buttons are still
                // set.
                tvStatus1.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.dfktb);
                llBottom.setVisibility(View.VISIBLE);
                tvBtnBottom1.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.VISIBLE);
                tvBtnBottom1.setText("取消订单");
                tvBtnBottom2.setText("立即付款");
                tv_pay_way.setVisibility(View.GONE);

                // In this style true gives the black outline and false gives the red one, which
                // marks the main action.
                setStyle(tvBtnBottom1, true);
                setStyle(tvBtnBottom2, false);
                break;

            case 3: //备货
                tvStatus.setText("商家备货中");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dfhtb);
                llBottom.setVisibility(View.VISIBLE);
                tvBtnBottom1.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);
                tvBtnBottom1.setText("申请退款");
                setStyle(tvBtnBottom1, true);

                break;

            case 5: //邮寄中或待提货
                // Status 5 means in transit for delivery orders and awaiting collection for pickup
                // orders. Pickup orders get the pickup code and no logistics or receipt buttons.
                tvStatus.setText(orderInfo.isMention()?text:"商品邮寄中");
                if (orderInfo.isMention()) {
                    tv_btn1.setVisibility(View.VISIBLE);
                    tv_btn1.setText("提货码：" + orderInfo.pick_code);
                }
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dsctb);
                tvBtnBottom1.setVisibility(orderInfo.isMention() ? View.GONE : View.VISIBLE);
                tvBtnBottom2.setVisibility(orderInfo.isMention() ? View.GONE : View.VISIBLE);
                tv_pay_way.setVisibility(View.VISIBLE);

                tvBtnBottom1.setText("查看物流");
                tvBtnBottom2.setText("确认收货");
                if (!orderInfo.isMention())
                    tv_send_time.setVisibility(View.VISIBLE);

                setStyle(tvBtnBottom1, true);
                setStyle(tvBtnBottom2, false);

                break;

            case 6: //待评论
                tvStatus.setText("待用户评价");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dpjtb);
                tvBtnBottom1.setVisibility(View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);

                tvBtnBottom1.setText("立即评价");
                setStyle(tvBtnBottom1, false);

                break;

            case 7: //已完成
                tvStatus.setText("交易完成");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.ypjtb);

                tvBtnBottom1.setVisibility(orderInfo.isMention() ? View.GONE : View.VISIBLE);
                tvBtnBottom2.setVisibility(View.GONE);
                tvBtnBottom1.setText("查看物流");
                tv_pay_way.setVisibility(View.VISIBLE);
                if (!orderInfo.isMention())
                    tv_send_time.setVisibility(View.VISIBLE);
                tv_receive_time.setVisibility(View.VISIBLE);
                break;
            // Paid and not yet shipped: no actions are offered, and pickup orders show the pickup
            // label.
            case 4:
                tvStatus.setText(orderInfo.isMention() ? text : "待商家邮寄");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.dfhtb);
                tvBtnBottom1.setVisibility(View.GONE);
                tvBtnBottom2.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                break;

            // Statuses 8 and 9 hide the whole bottom bar instead of single buttons.
            case 8://退款中
                tvStatus.setText("退款中");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.shzan);
                llBottom.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                break;

            case 9://退款成功
                tvStatus.setText("退款成功");
                tvStatus1.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.shtgan);
                llBottom.setVisibility(View.GONE);
                tv_pay_way.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the background drawable and text color change; the text and visibility are set by the
     * caller.
     */
    private void setStyle(TextView tv, boolean isDefault) {
        if (isDefault) {
            tv.setBackgroundResource(R.drawable.shape_line_blacktitle50);
            tv.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
        } else {
            tv.setBackgroundResource(R.drawable.shape_line_red50);
            tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
    }

    @OnClick({R.id.tv_btn_bottom1, R.id.tv_btn_bottom2, R.id.tv_order_no_copy})
    public void onClick(View v) {
        switch (v.getId()) {
            // The action is chosen from the same status codes as the labels in setStatus. Cancel
            // and delete use the parent order_id, while refund and review use child_order_id.
            case R.id.tv_btn_bottom1:
                //取消订单
                if (orderInfo.status == 2)
                    dealWith(1, orderInfo.order_id + "");
                //申请退款
                if (orderInfo.status == 3)
                    ApplyRetrunActivity.launch(mActivity, orderInfo.child_order_id);
                //查看物流
                if (orderInfo.status == 5 || orderInfo.status == 7)
                    LogisticsActivity.launch((Activity) mContext, orderInfo.logistics_no);
                //立即评价
                if (orderInfo.status == 6)
                    OrderCommentActivity.launch(mContext, orderInfo.child_order_id);

                //删除订单
                if (orderInfo.status == 1)
                    dealWith(3, orderInfo.order_id + "");

                break;

            // Status 2 pays through getBalance, 5 asks for confirmation before confirming receipt,
            // and 6 opens the review screen.
            case R.id.tv_btn_bottom2:
                //评价
                if (orderInfo.status == 6) {
                    OrderCommentActivity.launch(mActivity, orderInfo.child_order_id);

                }
                // 立即付款
                if (orderInfo.status == 2) {
                    getBalance();
                }
                //确认收货
                if (orderInfo.status == 5) {
                    CenterDialogUtil.showTwo(mContext, "提示", "确定要收货吗？", "取消", "确定", new CenterPopUtil.ClickListener() {
                        @Override
                        public void commit(int which) {
                            // Only which == 1, from the second button, goes on to the confirm
                            // call; any other value just closes the dialog.
                            if (1 == which) {
                                OrderDealWithUtil.confirmOrder(mContext, orderInfo.child_order_id + "");
                            }
                        }
                    });
                }

                break;
            // Copies the child order number, the same one shown in tvOrderNo.
            case R.id.tv_order_no_copy:
                KeyBoardUtil.copy(mActivity, orderInfo.child_order_no);
                tsg("复制成功");
                break;
        }
    }

    /**
     * type 1 cancels and type 3 deletes; any other type shows a dialog with empty text and does
     * nothing on confirm. The page refreshes or closes through the events handled in onEvent, not
     * here.
     */
    public void dealWith(final int type, final String orderId) {
        OrderDealWithUtil.dealWith(mContext, orderId + "", new OnDealWithListener() {
            @Override
            public void onSuccess(final List<OrderDealWithItem> list) {
                // With one or no related entries a simple yes/no dialog is enough. With more, the
                // list dialog shows every entry that the action will affect before the user
                // confirms.
                if (list == null || list.size() <= 1) {
                    String text = "";
                    if (type == 1) {
                        text = "确定要取消该订单吗？";
                    } else if (type == 3) {
                        text = "确定要删除该订单吗？";
                    }

                    CenterDialogUtil.showTwo(mContext, "提示", text, "取消", "确定", new CenterPopUtil.ClickListener() {
                        @Override
                        public void commit(int which) {
                            if (1 == which) {
                                if (type == 1){
                                    OrderDealWithUtil.cancelOrder(mContext, orderId + "");
                                }

                                else if (type == 3)
                                    OrderDealWithUtil.deleteOrder(mContext, orderId + "");
                            }
                        }
                    });
                } else {
                    OrderDealDialogUtil.showDialog(mContext, list, type, new OnSureClickListener() {
                        @Override
                        public void onSure() {
                            if (type == 1) {
                                OrderDealWithUtil.cancelOrder(mContext, orderId + "");
                            } else if (type == 3) {
                                OrderDealWithUtil.deleteOrder(mContext, orderId + "");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Requests the first entry of the user's balance list, signed like loadData, and passes the
     * result to the pay dialog.
     */
    private void getBalance(){
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("count", "1");
        map.put("page", "1");

        // As in loadData, the signature covers the keys added before it: user_id, count and page.
        map.put("sign", SignUtil.getMd5(map));

        new RxHttp<BalanceList>()
                .send(ApiManager.getService().getBalanceList(map), new Response<BalanceList>(mContext) {

                    @Override
                    public void onSuccess(BalanceList baseData) {
                        // The lambda receives the password the user typed in the dialog and passes
                        // it straight on to PayUtil.pay for this order's order_id.
                        DialogUtil.showPayDialog(mContext, baseData.getData2(), inputPassword -> {
                            PayUtil.pay((Activity) mContext, orderInfo.order_id, inputPassword, "2", null, new PayListener() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    // A successful payment reloads the page, which shows the new
                                    // status and stops the unpaid countdown, because status 2 is
                                    // no longer returned.
                                    if (isSuccess)
                                        loadData();
                                    else
                                        ToastCommom.createToastConfig().ToastShow(mContext, "支付失败");
                                }
                            });
                        });
                    }
                });
    }

    /**
     * Events from other screens and utilities keep this page in step with the server, whichever
     * screen started the change.
     */
    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        if (o instanceof OrderDelete) {
            // Deletion events carry the parent order_id, so an event for another order leaves this
            // page open.
            if (((OrderDelete) o).id == orderInfo.order_id) {
                finish();
            }
        } else if (o instanceof OrderCancel
                || o instanceof OrderPay
                || o instanceof OrderConfirm
                || o instanceof OrderComment
                || (o instanceof MessageEvent && ((MessageEvent) o).tag == 20)) {

            // Each of these events triggers a full reload rather than a local update, so the
            // status, buttons and countdown are rebuilt from the server's data.
            loadData();
        }
    }
}
