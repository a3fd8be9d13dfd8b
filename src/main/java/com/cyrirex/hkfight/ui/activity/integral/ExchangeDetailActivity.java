/*
 * Shows one points-exchange order. initView stores the order id from the launch intent. loadData
 * sends a signed request for that id, and its success callback fills the image, name, points,
 * time, status and recipient views. When the order status is 2, the order's post_no is kept as the
 * status view's tag, and a tap on that view opens the logistics screen only while such a tag
 * exists.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.IntegralExchangeInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.mine.LogisticsActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.weight.RoundImageView;
import com.kd.dfyh.R;

import java.util.TreeMap;

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.iv_image)
    RoundImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status_explain)
    TextView tvStatusExplain;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_address_explain)
    TextView tvAddressExplain;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private String id;

    /**
     * The id goes into the "id" extra, which initView reads back into the id field that loadData
     * sends.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, ExchangeDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("兑换记录详情");
        id=getIntent().getStringExtra("id");

    }

    @Override
    public void loadData() {
        super.loadData();
        // A TreeMap keeps its keys sorted, so getMd5 sees user_id before integral_order_id
        // whatever order they are put in. sign is added only after the hash is computed, so it is
        // not part of its own input.
        TreeMap<String, String> treeMap=new TreeMap<>();
        treeMap.put("user_id", GlobalParam.getUserId());
        // Concatenating with "" turns a null id into the text "null" instead of putting a null
        // value in the map.
        treeMap.put("integral_order_id", ""+id);
        treeMap.put("sign", SignUtil.getMd5(treeMap));


        RxHttp rxHttp = new RxHttp();
        rxHttp.send(ApiManager.getService().getIntegralExchangeInfo(treeMap),
                new Response<BaseResult<IntegralExchangeInfo>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<IntegralExchangeInfo> o) {
                        showContent();
                        setData(o.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }

    /**
     * Status 1 sets a fixed pending label. Status 2 stores post_no as the status view's tag and
     * changes its background, and onClick depends on that tag. Any other status leaves the two
     * status views as the layout defines them.
     */
    private void setData(IntegralExchangeInfo integralExchangeInfo) {

        ImageUtil.loadNetRound(mContext, ivImage, integralExchangeInfo.logo);
        tvName.setText(integralExchangeInfo.integral_product_name);
        tvIntegral.setText(integralExchangeInfo.getIntegral()+"积分");
        tvTime.setText("兑换时间："+integralExchangeInfo.createtime);

        tvAddressExplain.setText("收货地址");
        if (integralExchangeInfo.status==1){
            tvStatusExplain.setText("订单状态");
            tvStatus.setText("待发货");
        }else if (integralExchangeInfo.status==2){
            tvStatusExplain.setText("订单状态");
            tvStatus.setTag(integralExchangeInfo.post_no);
            tvStatus.setBackgroundResource(R.drawable.shape_line_red50);
        }
        // The address block shows three lines: recipient, phone and address, split by newlines.
        tvAddress.setText("收件人："+integralExchangeInfo.concat+"\n 电话： "+integralExchangeInfo.concat_phone+"\n地址："+integralExchangeInfo.address);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_record_detail;
    }

    /**
     * A tag only exists after setData has handled status 2. Without it the tap does nothing, so a
     * missing or non-shipped order never opens the logistics screen.
     */
    @OnClick(R.id.tv_status)
    public void onClick() {
        if (tvStatus.getTag() != null) {
            LogisticsActivity.launch(mActivity, (String) tvStatus.getTag());
        }
    }
}
