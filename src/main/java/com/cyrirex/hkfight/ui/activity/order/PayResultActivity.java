/*
 * Shows the outcome of paying for one order, using the order id and success flag from the launch
 * intent. initView reads both extras and picks the icon and caption. On success only, loadData
 * posts OrderPay and UpdateCart over EventBus, then asks order_pay_success for the paid amount and
 * an optional qrcode and shows them. Either button opens another screen and closes this one.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.eventbus.OrderPay;
import com.cyrirex.hkfight.bean.eventbus.UpdateCart;
import com.cyrirex.hkfight.bean.net.OrderPayResult;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Pay outcome. A success is reported to order_pay_success, which answers the paid amount and an
 * optional pickup qrcode.
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "order_id" extra and 0 when it is missing; on success it is sent as a string,
     * for example "0".
     */
    private int order_id;
    /**
     * Defaults to false when the extra is absent, so a launch without it shows the failure state
     * and makes no request.
     */
    private boolean success;

    public static void launch(Activity activity, int order_id, boolean success) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("success", success);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("支付结果");
        order_id = getIntent().getIntExtra("order_id", 0);
        success = getIntent().getBooleanExtra("success", false);
        ((ImageView) findViewById(R.id.iv_status)).setImageResource(success ? R.mipmap.pay_success : R.mipmap.pay_fail);
        ((TextView) findViewById(R.id.tv_status)).setText(success ? "支付成功" : "支付失败");
        findViewById(R.id.tv_look_order).setOnClickListener(this);
        findViewById(R.id.tv_back_home).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // A failed payment shows only the static status: no events are posted and nothing is
        // fetched.
        if (!success) {
            return;
        }
        // Posted before the request is sent, so listeners learn of the payment even if the request
        // then fails.
        EventBus.getDefault().post(new OrderPay());
        EventBus.getDefault().post(new UpdateCart());
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("order_id", order_id + "");
        // The sign covers the map as it stands, so every other key must be put before this line;
        // the TreeMap keeps the keys sorted.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<OrderPayResult>().send(ApiManager.getService().getOrderPaySuccess(map), new Response<OrderPayResult>(mActivity, 6) {
            @Override
            public void onSuccess(OrderPayResult result) {
                ((TextView) findViewById(R.id.tv_money)).setText("实付：¥" + result.getPayMoney());
                // The qrcode image view is only made visible when the server returns a non-empty
                // qrcode; otherwise it keeps its layout state.
                if (!TextUtils.isEmpty(result.qrcode)) {
                    ImageView ivCode = findViewById(R.id.iv_qrcode);
                    ivCode.setVisibility(View.VISIBLE);
                    ImageUtil.load(mActivity, ivCode, result.qrcode);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_look_order) {
            // Opens the order list with 0 after a success and 1 after a failure.
            MineOrderActivity.launch(mActivity, success ? 0 : 1);
        } else {
            MainActivity.launch(mActivity, 0);
        }
        // Runs after either button, so going back from the opened screen does not return to this
        // result.
        finish();
    }
}
