/*
 * Lets the user pick a payment channel for an existing order and then starts payment. initView
 * reads the order id and amount from the launching intent and displays the amount. A click on a
 * channel row records an analytics event, stores that channel's code in payway and swaps the row
 * icons. The confirm view hands order_id and payway to PayUtil, and its callback opens
 * PayResultActivity; a WeChat result posted over EventBus opens it too. Leaving through back opens
 * the order list and posts a cart refresh before finishing.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.PayInfo;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.net.PayUtil;
import com.cyrirex.hkfight.util.pay.AlipayUtils;
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.R;
import com.kd.dfyh.base.MessageEvent;
import com.kd.dfyh.base.utils.ToastCommom;
import com.kd.dfyh.bean.WeChatPayResult;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeletePayWayActivity extends BaseActivity {
    /**
     * Amount as given by the caller; it is only displayed, never parsed.
     */
    private String payMoney;
    /**
     * 0 when the intent carries no order_id extra.
     */
    private int order_id;
    /**
     * Channel code sent for payment: 1 Alipay, 2 Hong Kong Alipay, 3 WeChat, 5 balance, per the
     * click mapping below. It starts as "1" before any row is clicked.
     */
    private String payway = "1";
    @BindView(R.id.iv_pay_ali)     ImageView  ivPayAli;     //支付宝
    @BindView(R.id.iv_pay_ali_hk)  ImageView  ivPayAliHk;   //香港支付宝
    @BindView(R.id.iv_pay_wechat)  ImageView  ivPayWechat;  //微信

    @BindView(R.id.ll_pay_balance) LinearLayout llPayBalance; //余额
    @BindView(R.id.iv_pay_balance) ImageView  ivPayBalance; //余额
    @BindView(R.id.tv_money)       TextView   tv_money;
    @BindView(R.id.tv_balance)     TextView   tv_balance;
    @BindView(R.id.ll_pay_ali)     LinearLayout llPayAli;
    @BindView(R.id.ll_pay_ali_hk)  LinearLayout llPayAliHk;
    @BindView(R.id.ll_pay_wechat)  LinearLayout llPayWechat;

    /**
     * Started with startActivity, not for a result; the payment outcome is shown through
     * PayResultActivity instead.
     */
    public static void launch(Context context, int order_id, String payMoney) {
        Intent intent = new Intent(context, SeletePayWayActivity.class);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("order_id", order_id);
        context.startActivity(intent);
    }

    @Override
    public void back() {
        MineOrderActivity.launch(mActivity, 0);
        EventBus.getDefault().post(new UpdateCart());//刷新购物车
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("支付方式");
        // The balance row is hidden, so code 5 cannot be picked through its row while it stays
        // hidden.
        llPayBalance.setVisibility(View.GONE);
        payMoney = getIntent().getStringExtra("payMoney");
        order_id = getIntent().getIntExtra("order_id", 0);

        // For example, payMoney "12.50" shows as "¥ 12.50"; a missing extra shows "¥ null".
        tv_money.setText("¥ " + payMoney);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_way;
    }

    @OnClick({R.id.tv_add, R.id.ll_pay_ali, R.id.ll_pay_ali_hk, R.id.ll_pay_wechat, R.id.ll_pay_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN011, "querenzhifu");
                // Pays with whatever channel is currently stored, with category fixed to "1" and a
                // null fourth argument. The boolean the callback receives is passed straight on as
                // PayResultActivity's success flag.
                PayUtil.pay(mActivity, order_id, payway, "1", null, isSuccess -> PayResultActivity.launch(mActivity, order_id, isSuccess));
                break;
            case R.id.ll_pay_ali:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN011, "zfbzf");
                setPayWay(1);
                break;
            case R.id.ll_pay_wechat:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN011, "wxzf");
                setPayWay(3);
                break;
            case R.id.ll_pay_ali_hk:
                StatisticalHelper.getInstance().trackCustomKVEvent(this, StatisticalEvent.EYUAN011, "fanhui");
                setPayWay(2);
                break;
            case R.id.ll_pay_balance:
                setPayWay(5);
                break;
        }
    }

    /**
     * Stores the code as a string and gives only the matching row the gwcxz icon, all others
     * gwcmx. For i = 3, payway becomes "3", the WeChat icon shows gwcxz and the Alipay, balance
     * and Hong Kong Alipay icons show gwcmx. A code other than 1, 2, 3 or 5 sets all four icons to
     * gwcmx.
     */
    private void setPayWay(int i) {
        payway = i + "";
        ivPayWechat.setImageResource(i == 3 ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        ivPayAli.setImageResource(i == 1 ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        ivPayBalance.setImageResource(i == 5 ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        ivPayAliHk.setImageResource(i == 2 ? R.mipmap.gwcxz : R.mipmap.gwcmx);
    }


    /**
     * 支付
     */
    private void pay() {
        // TreeMap iterates its keys in sorted order regardless of the order of the put calls, so
        // the parameters are handed to the signer in a fixed order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("order_id", order_id + "");
        map.put("payway", payway);
        map.put("category", "1");
        String dodeForSing = SignUtil.getMd5(map);
        // sign is added after hashing, so it is not part of its own input.
        map.put("sign", dodeForSing);

        new RxHttp<BaseResult<PayInfo>>()
                .send(ApiManager.getService().getOrderPay(map), new Response<BaseResult<PayInfo>>(mActivity) {
                    @Override
                    public void onSuccess(BaseResult<PayInfo> result) {
                        // For balance, the server's acceptance alone opens the success screen. For
                        // either Alipay code, the returned alipay string goes to the Alipay flow.
                        // Any other code does nothing here.
                        switch (payway) {
                            case "5":
                                PayResultActivity.launch(mActivity, order_id, true);
                                break;
                            case "1":
                            case "2":
                                aliPay(result.data.alipay);
                                break;
                            default:break;
                        }
                    }
                });
    }

    /**
     * 阿里支付
     *
     * @param payOrder
     */
    private void aliPay(String payOrder) {
        // Success and failure each open PayResultActivity with the matching flag; a pending result
        // opens nothing and leaves the user on this screen.
        AlipayUtils.getInstance().alipay(mActivity, payOrder, new AlipayUtils.OnPayListener() {
            @Override
            public void onPaySuccess() {
                PayResultActivity.launch(mActivity, order_id, true);
            }

            @Override
            public void onPayFail() {
                PayResultActivity.launch(mActivity, order_id, false);
            }

            @Override
            public void onPayWait() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only tag 20 is handled, and its obj must be a WeChatPayResult or the cast throws
        // ClassCastException.
        if (event.tag == 20) {
            WeChatPayResult result = (WeChatPayResult) event.obj;
            // Status 0 means success, 1 failure and 2 cancellation, and cancellation is reported
            // to PayResultActivity as a failure. Any other status shows no toast and opens
            // nothing.
            switch (result.status) {
                case 1:
                    ToastCommom.getInstance().show(this, "支付失败");
                    PayResultActivity.launch(mActivity, order_id, false);
                    break;
                case 0:
                    ToastCommom.getInstance().show(this, "支付成功");
                    PayResultActivity.launch(mActivity, order_id, true);
                    break;
                case 2:
                    ToastCommom.getInstance().show(this, "取消支付");
                    PayResultActivity.launch(mActivity, order_id, false);
                    break;
            }
        }
    }
}
