/*
 * Binds each order to an item_order row: header texts, a nested goods list, a status label and two
 * buttons. The buttons' texts, visibility and colours follow the status code and, for some codes,
 * the order type or pickup flag. The button listeners switch on the same code to cancel, delete,
 * pay, confirm receipt, open detail, refund, comment or logistics screens, or download the order's
 * file. One download at a time is tracked through shared fields: initDownload builds the request
 * and a one-second poller whose thread posts percentages to handler, and convert keeps tv_bn on
 * the row showing downloadingBean.
 */
package com.cyrirex.hkfight.adapter.recycleview;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.toast.OrderDealDialogUtil;
import com.cyrirex.hkfight.toast.ToastCommom;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.ui.activity.order.ApplyRetrunActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderCommentActivity;
import com.cyrirex.hkfight.ui.activity.order.OrderDetailActivity;
import com.cyrirex.hkfight.util.AndroidDownloadManager;
import com.cyrirex.hkfight.util.AndroidDownloadManagerListener;
import com.cyrirex.hkfight.util.net.OrderDealWithUtil;
import com.cyrirex.hkfight.util.net.PayUtil;
import com.garlaren.taxiu.utils.VersionUtils;
import com.kd.dfyh.R;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderAdapter() {
        super(R.layout.item_order, null);
    }

    /**
     * Fetched again on every initDownload call; the polling task reads this field on each tick.
     */
    private DownloadManager downloadManager;
    /**
     * Id of the tracked download. It is reset to -1 when polling starts and set by enqueue only
     * after initDownload returns, so the first ticks filter on -1, find no row and send no
     * progress.
     */
    long id;
    /**
     * Built by initDownload and consumed by the enqueue call in the second button's listener, so
     * initDownload must run first.
     */
    private DownloadManager.Request request;

    /**
     * Progress target: the tv_btn of the row currently bound to downloadingBean, or null when that
     * order is not on screen or no download was started.
     */
    TextView tv_bn;
    /**
     * Order whose download is tracked. convert compares it by reference, so a reloaded list made
     * of new OrderBean objects no longer matches it.
     */
    OrderBean downloadingBean;
    /**
     * Runs on the thread that created the adapter, so the timer thread reaches the view only
     * through messages. It writes the percentage into tv_bn, which holds the row currently showing
     * the order being downloaded, if any.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int pro = msg.getData().getInt("pro");
            // Null when the downloading order's row is off screen or was rebound, in which case
            // the update is dropped rather than written onto another order.
            if (tv_bn != null) {
                tv_bn.setText(String.valueOf(pro) + "%");
            }
        }
    };

    /**
     * Prepares a DownloadManager request for yxurl that is limited to Wi-Fi, shows a notification
     * that stays after completion, and saves into the public Downloads folder. It then starts a
     * fresh timer that polls this download every second. It does not enqueue: the caller must pass
     * request to enqueue and store the returned id afterwards. A URL that DownloadManager.Request
     * rejects throws here, and the caller's catch swallows it.
     */
    private void initDownload(String yxurl) {
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        request = new DownloadManager.Request(Uri.parse(yxurl));
        request.setTitle("虚拟订单下载");
        // The download waits for Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // 设置漫游状态下是否可以下载
        request.setAllowedOverRoaming(false);
        //设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        //1.在sdcard 下载文件夹中创建
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
        // The file name is fixed, so every order's download targets the same name in Downloads.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xndd");
        DownloadManager.Query query = new DownloadManager.Query();
        //2使用timertask持续刷新获取下载进度
        if (timer != null) {
            timer.cancel();
        }
        // Reset before the new timer starts, so the immediate first tick cannot report the
        // previous download's progress.
        id = -1;
        timer = new Timer();
        // Captured so the task cancels the timer it runs on, not whatever timer the field holds
        // after a later initDownload call.
        final Timer current = timer;
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's background thread; the one shared Query is re-filtered by
                // the current id on every tick.
                Cursor c = downloadManager.query(query.setFilterById(id));
                if (c != null && c.moveToFirst()) {
                    //下载状态
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    String title = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TITLE));
                    String address = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    int DL_SO_FAR = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));     //当前
                    int total = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));                //总

                    // Percent done, computed in long so large files cannot overflow int. For
                    // example, 30,000,000 × 100 = 3,000,000,000 exceeds Integer.MAX_VALUE, but in
                    // long 30,000,000 × 100 / 60,000,000 = 50. A total of zero, or the -1
                    // DownloadManager reports while the size is unknown, gives 0 instead of a
                    // division.
                    int pro = total > 0 ? (int) (DL_SO_FAR * 100L / total) : 0;
                    Message message = new Message();
                    Bundle b = new Bundle();
                    b.putInt("pro", pro);
                    message.setData(b);
                    // Views are touched only on the handler's thread, so the value travels in a
                    // message instead of being set from the timer thread.
                    handler.sendMessage(message);
                    // Polling ends only on success or failure; pending, running and paused
                    // downloads keep being polled.
                    if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                        current.cancel();
                    }
                }
                // Closed even when the cursor has no row, as happens while id is still -1.
                if (c != null) {
                    c.close();
                }
            }
        };
        // The first tick runs immediately, then every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    Timer timer;
    TimerTask task;
    @Override
    protected void convert(BaseViewHolder helper, OrderBean bean) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, "订单编号:" + bean.child_order_no)
                .setText(R.id.tv_number, "共" + bean.product_num + "件")
                .setText(R.id.tv_money, "¥" + bean.getPayFee());

        //捕获正在下载的textview的效果
        TextView rowBtn = helper.getView(R.id.tv_btn);
        // When this row shows the downloading order, its button becomes the progress target. When
        // a recycled view that was the target now shows another order, the target is cleared so
        // that order never shows a percentage.
        if (bean == downloadingBean) {
            tv_bn = rowBtn;
        } else if (tv_bn == rowBtn) {
            tv_bn = null;
        }
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_btn1 = helper.getView(R.id.tv_btn1);
        TextView tv_btn2 = helper.getView(R.id.tv_btn2);
        TextView tv_tip = helper.getView(R.id.tv_tip);
        TextView tv_order_way = helper.getView(R.id.tv_order_way);

        // The goods adapter is rebuilt on every bind; the pickup flag decides whether the goods
        // rows show their pickup label.
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(bean.isMention());
        rv_goods.setAdapter(adapter);
        adapter.setNewData(bean.orderDetailList);

        // Order type 1 turns the detail button into a download button for statuses 1, 6 and 7.
        int orderType = bean.getOrderType();
        // Status codes 1 to 9 each set the label, the amount caption and both buttons. Any other
        // code sets none of them, so a recycled row keeps the texts and buttons of the order it
        // showed before.
        switch (bean.status) {
            case 1:     //已取消
                tv_status.setText("已取消");
                tv_btn1.setText("删除");
                //设置按钮，虚拟订单为下载，普通订单为查看详情
                if (orderType == 1) {
                    tv_btn2.setText("下载");
                } else {
                    tv_btn2.setText("详情");
                }
                // The caption reads amount payable for cancelled and unpaid orders, and amount
                // paid for every later status.
                tv_tip.setText("应付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 2:     //待付款
                tv_status.setText("待付款");
                tv_btn1.setText("取消");
                tv_btn2.setText("付款");
                tv_tip.setText("应付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_red50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3:     //备货中
                tv_status.setText("备货中");
                tv_btn1.setText("退款");
                tv_btn2.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 4:     //待发货
                tv_status.setText("待发货");
                tv_btn1.setText("详情");
                tv_btn2.setText("退款");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 5:     //待收货
                // For pickup orders (isMention true) the label reads awaiting pickup, the refund
                // button is hidden, and the second button opens details instead of confirming
                // receipt; the click handler below makes the same split.
                tv_status.setText(bean.isMention() ? "待提货" : "待收货");
                tv_btn1.setText("退款");
                tv_btn2.setText(bean.isMention() ? "详情" : "收货");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(bean.isMention() ? View.GONE : View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                if (bean.isMention()) {
                    tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                    tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                } else {
                    tv_btn2.setBackgroundResource(R.drawable.shape_line_red50);
                    tv_btn2.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                break;
            case 6:     //待评价
                tv_status.setText("待评价");
                if (orderType == 1) {
                    tv_btn1.setText("下载");
                } else {
                    tv_btn1.setText("详情");
                }
                tv_btn2.setText("评价");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_red50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 7:     //已完成
                tv_status.setText("已完成");
                if (orderType == 1) {
                    tv_btn2.setText("下载");
                } else {
                    tv_btn2.setText("详情");
                }
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.GONE);
                tv_btn2.setVisibility(View.VISIBLE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                tv_btn2.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn2.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 8:     //退款中
                tv_status.setText("退款中");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.GONE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
            case 9:     //已退款
                tv_status.setText("已退款");
                tv_btn1.setText("详情");
                tv_tip.setText("实付金额：");
                tv_btn1.setVisibility(View.VISIBLE);
                tv_btn2.setVisibility(View.GONE);

                tv_btn1.setBackgroundResource(R.drawable.shape_line_blacktitle50);
                tv_btn1.setTextColor(mContext.getResources().getColor(R.color.black_title_color));
                break;
        }
        //tv_btn1按钮点击
        tv_btn1.setOnClickListener(v -> {
            switch (bean.status) {
                case 1:     //删除
                    dealWith("" + bean.order_id, 3);
                    break;
                case 2:     //取消
                    dealWith("" + bean.order_id, 1);
                    break;
                case 3:     //退款
                    ApplyRetrunActivity.launch(mContext, bean.child_order_id);
                    break;
                case 4:     //详情
                    OrderDetailActivity.launch(mContext, bean.child_order_id);
                    break;
                case 6:     //下载
                    // Downloads through AndroidDownloadManager without setting downloadingBean, so
                    // no percentage appears on the row; any exception is only logged.
                    if (bean.orderType == 1) {
                        try {
                            AndroidDownloadManager build = new AndroidDownloadManager(mContext, bean.ossUrl).setListener(new AndroidDownloadManagerListener() {
                                @Override
                                public void onPrepare() {
                                    Log.d(TAG, "onPrepare");
                                }

                                @Override
                                public void onSuccess(String fileLocalPath) {
                                    Log.d(TAG, "onSuccess >>>>" + fileLocalPath);
                                }

                                @Override
                                public void onFailed(Throwable error) {
                                    Log.e(TAG, "onFailed", error);
                                }
                            });
                            build.download();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        OrderDetailActivity.launch(mContext, bean.child_order_id);
                    }
                    break;
                case 5:     //退款
                    ApplyRetrunActivity.launch(mContext, bean.child_order_id);
                    break;
                case 7:     //物流（仅限配送）&&下载
                    // Logistics opens only for delivered orders, and mContext must be an Activity
                    // or the cast throws.
                    if (!bean.isMention()) {
                        LogisticsActivity.launch((Activity) mContext, bean.logistics_no);
                    }
                    if (bean.orderType == 1) {
                        try {
                            AndroidDownloadManager build = new AndroidDownloadManager(mContext, bean.ossUrl).setListener(new AndroidDownloadManagerListener() {
                                @Override
                                public void onPrepare() {
                                    Log.d(TAG, "onPrepare");
                                }

                                @Override
                                public void onSuccess(String fileLocalPath) {
                                    Log.d(TAG, "onSuccess >>>>" + fileLocalPath);
                                }

                                @Override
                                public void onFailed(Throwable error) {
                                    Log.e(TAG, "onFailed", error);
                                }
                            });
                            build.download();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 8:     //详情
                case 9:     //详情
                    OrderDetailActivity.launch(mContext, bean.child_order_id);
                    break;
            }
        });
        //tv_btn2按钮点击
        tv_btn2.setOnClickListener(v -> {
            switch (bean.status) {
                case 3:     //详情
                    OrderDetailActivity.launch(mContext, bean.child_order_id);
                    break;
                case 1:     //下载/详情
                case 7:     //下载/详情
                    if (bean.orderType == 1) {
                        try {
                            // Builds the request for this order's file; the returned id is what
                            // the polling task queries.
                            downloadingBean = bean;
                            tv_bn = rowBtn;
                            initDownload(bean.ossUrl);
                            id = downloadManager.enqueue(request);
                            VersionUtils.showUpdateDialog(mContext, "", "", bean.ossUrl, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        OrderDetailActivity.launch(mContext, bean.child_order_id);
                    }
                    break;
                case 2:     //付款
                    // Payment uses the parent order_id, not child_order_id.
                    getBalance(bean.order_id);
                    break;
                case 4:     //退款
                    ApplyRetrunActivity.launch(mContext, bean.child_order_id);
                    break;
                case 5:     //收货[自取详情]
                    if (bean.isMention()) {
                        OrderDetailActivity.launch(mContext, bean.child_order_id);
                    } else {
                        CenterDialogUtil.showTwo(mContext, "提示", "确定要收货吗？", "取消", "确定",
                                type -> {
                                    // Only a callback value of 1 confirms receipt; any other value
                                    // does nothing.
                                    if (1 == type) {
                                        OrderDealWithUtil.confirmOrder(mContext, bean.child_order_id + "");
                                    }
                                });
                    }
                    break;
                case 6:     //评价
                    OrderCommentActivity.launch(mContext, bean.child_order_id);
                    break;
                default:
                    break;
            }
        });

        LinearLayout ll_root = helper.getView(R.id.ll_root);
        ll_root.setOnClickListener(v -> OrderDetailActivity.launch(mContext, bean.child_order_id));
        // A touch that ends inside the goods list is forwarded as a click on the row root, so
        // tapping goods also opens the detail page. Returning false leaves the event unconsumed,
        // so the goods list still handles its own touches.
        rv_goods.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ll_root.performClick();
            }
            return false;
        });
    }

    /**
     * @param orderId
     * @param type    1取消订单  3删除订单
     */
    public void dealWith(String orderId, int type) {
        OrderDealWithUtil.dealWith(mContext, "" + orderId, list -> {
            if (list != null && list.size() > 1) {
                OrderDealDialogUtil.showDialog(mContext, list, type,
                        () -> {
                            //取消订单/删除订单
                            if (type == 1) {
                                OrderDealWithUtil.cancelOrder(mContext, "" + orderId);
                            } else if (type == 3) {
                                OrderDealWithUtil.deleteOrder(mContext, "" + orderId);
                            }
                        });
            } else {
                String tip = type == 1 ? "确定要取消该订单吗？" :
                        type == 3 ? "确定要删除该订单吗？" : "";
                CenterDialogUtil.showTwo(mContext, "提示", tip, "取消", "确定",
                        which -> {
                            if (1 == which) {
                                //取消订单/删除订单
                                if (type == 1) {
                                    OrderDealWithUtil.cancelOrder(mContext, "" + orderId);
                                } else if (type == 3) {
                                    OrderDealWithUtil.deleteOrder(mContext, "" + orderId);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Shows the payment-method dialog, then pays orderId with the chosen type through PayUtil,
     * which needs mContext to be an Activity. On success an OrderPay event is posted on the
     * default EventBus for subscribers; on failure only a toast saying payment failed appears.
     */
    private void getBalance(int orderId) {
        DialogUtil.showPayDialog(mContext, "", payType -> {
            PayUtil.pay((Activity) mContext, orderId, payType, "2", null, isTrue -> {
                if (isTrue) {
                    EventBus.getDefault().post(new OrderPay());
                } else {
                    ToastCommom.createToastConfig().ToastShow(mContext, "支付失败");
                }
            });
        });
    }
}
