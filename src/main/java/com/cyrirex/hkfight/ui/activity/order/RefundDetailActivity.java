/*
 * Shows one refund request, identified by the "refund_id" extra. initView sets the title and a
 * vertical goods list. loadData signs a refund_info request; on success it switches to content and
 * passes the RefundInfo to setData, and on error it shows the message. setData first sets the
 * status header from the status code, then the reason, time and optional content, and finally the
 * merchant, goods and order fields when a child order is present.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyrirex.hkfight.adapter.recycleview.OrderGoodsAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.RefundInfo;
import com.cyrirex.hkfight.bean.RefundOrderInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.OrderStatus;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * 售后详情 (refund_info); status codes as in the refund list: 1 reviewing, 2 approved, 3 refunded,
 * 4 rejected.
 */
public class RefundDetailActivity extends BaseActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    /**
     * Holds the failure reason and audit time; only the REFUND_FAIL case makes it visible.
     */
    @BindView(R.id.ll_failed_reason)
    LinearLayout ll_failed_reason;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_refund_content)
    TextView tvRefundContent;
    @BindView(R.id.ll_refund_content)
    LinearLayout llRefundContent;
    @BindView(R.id.tv_fail_reason)
    TextView tvFailReason;
    @BindView(R.id.tv_fail_time)
    TextView tvFailTime;
    @BindView(R.id.tv_merchant_name)
    TextView tv_merchant_name;

    /**
     * Read from the "refund_id" extra and 0 when it is missing.
     */
    private int refund_id;

    public static void launch(Context context, int refund_id) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("refund_id", refund_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("售后详情");
        refund_id = getIntent().getIntExtra("refund_id", 0);
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("refund_id", refund_id + "");
        // The sign is computed last, over user_id and refund_id, so any new key must be put before
        // it.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<RefundInfo>>().send(ApiManager.getService().getRefundInfo(map), new Response<BaseResult<RefundInfo>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<RefundInfo> result) {
                // The content view is shown before it is filled, so the user sees it as setData
                // updates each field.
                showContent();
                setData(result.data);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }

    private void setData(RefundInfo info) {
        // Both optional rows are hidden first, so each call starts from the same state: only
        // REFUNDING shows tvStatus1 and only REFUND_FAIL shows the reason block.
        ll_failed_reason.setVisibility(View.GONE);
        tvStatus1.setVisibility(View.GONE);
        // A status that matches none of the cases leaves the header text and icon as they were.
        switch (info.status) {
            case OrderStatus.REFUNDING:
                tvStatus.setText("审核中");
                tvStatus1.setVisibility(View.VISIBLE);
                tvStatus1.setText("商家正在审核您的退款申请");
                ivStatus.setImageResource(R.mipmap.shzan);
                break;
            case OrderStatus.REFUND_PASS:
                tvStatus.setText("审核通过");
                ivStatus.setImageResource(R.mipmap.shtgan);
                break;
            case OrderStatus.REFUNDED:
                tvStatus.setText("已退款");
                ivStatus.setImageResource(R.mipmap.shtgan);
                break;
            case OrderStatus.REFUND_FAIL:
                tvStatus.setText("退款失败");
                ivStatus.setImageResource(R.mipmap.yqxtb);
                ll_failed_reason.setVisibility(View.VISIBLE);
                tvFailReason.setText("失败原因：" + info.check_info);
                tvFailTime.setText("审核时间：" + info.audit_time);
                break;
        }
        tvRefundReason.setText("退款原因：" + info.reason);
        tvRefundTime.setText("申请时间：" + info.createtime);
        // The content row is hidden for an empty content, but the text is set either way.
        llRefundContent.setVisibility(TextUtils.isEmpty(info.content) ? View.GONE : View.VISIBLE);
        tvRefundContent.setText(info.content);
        RefundOrderInfo order = info.childOrder;
        // Without a child order, the status and refund fields are filled but the merchant, goods
        // and order fields keep their layout defaults.
        if (order == null) {
            return;
        }
        tv_merchant_name.setText(order.merchant_name);
        // Each call builds a new adapter from the order's isMention() flag and replaces any
        // earlier one.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(order.isMention());
        rvGoods.setAdapter(adapter);
        adapter.setNewData(order.orderDetailList);
        tvNumber.setText("订单编号：" + order.child_order_no);
        tvPayMoney.setText("¥" + order.getPay_fee());
        tvCreateTime.setText("下单时间：" + order.createtime);
        tvPayTime.setText("付款时间：" + order.paytime);
        tv_pay_way.setText("支付方式：" + order.getPayWay());
    }
}
