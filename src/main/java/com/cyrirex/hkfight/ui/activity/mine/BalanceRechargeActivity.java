/*
 * Lets the user pick a stored-value card from a two-column grid and pay for it. loadData makes two
 * independent signed requests. The card list fills the adapter and drives the content or error
 * state, while a balance query reads data2 into the header. recharge takes the checked card and
 * shows the pay dialog with the current balance, then requests an order and hands result.data to
 * Alipay. A successful payment reloads both requests and posts UpdateMineInfo.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.BalanceRechargeAdapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.StorageBannerBanner;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.BalanceList;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.util.SignUtil;
import com.cyrirex.hkfight.util.pay.AlipayUtils;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 储值充值: stored-value cards (storage_card_list); the chosen card is bought through balance_add
 * and paid like a membership (Alipay order string in data).
 */
public class BalanceRechargeActivity extends BaseActivity {
    private BalanceRechargeAdapter adapter;
    private TextView tvBalance;
    /**
     * Starts as "0" until the balance query replaces it. This is the value the pay dialog
     * receives, so a dialog opened before that query returns shows 0.
     */
    private String balance = "0";

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, BalanceRechargeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_recharge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("储值充值");
        tvBalance = findViewById(R.id.tv_balance);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new BalanceRechargeAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_recharge).setOnClickListener(v -> recharge());
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseListResult<StorageBannerBanner>>().send(ApiManager.getService().getStorageCardList(map),
                new Response<BaseListResult<StorageBannerBanner>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseListResult<StorageBannerBanner> result) {
                        showContent();
                        adapter.setNewData(result.data);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
        TreeMap<String, String> balanceMap = new TreeMap<>();
        balanceMap.put("user_id", GlobalParam.getUserId());
        balanceMap.put("count", "1");
        balanceMap.put("page", "0");
        balanceMap.put("sign", SignUtil.getMd5(balanceMap));
        // Only data2 of this response is read. With no onErrorShow override, a failed balance
        // query keeps the old text and leaves the page state to the card list.
        new RxHttp<BalanceList>().send(ApiManager.getService().getBalanceList(balanceMap), new Response<BalanceList>(mActivity, 6) {
            @Override
            public void onSuccess(BalanceList result) {
                balance = result.getData2();
                tvBalance.setText("当前余额：¥" + balance);
            }
        });
    }

    private void recharge() {
        StorageBannerBanner card = null;
        // The loop does not stop at the first match, so if several cards are checked the last one
        // in adapter order is bought.
        for (StorageBannerBanner item : adapter.getData()) {
            if (item.isCheck) {
                card = item;
            }
        }
        if (card == null) {
            tsg("请选择充值金额");
            return;
        }
        // The id is copied into a final local because card is reassigned above and so cannot be
        // captured by the dialog's lambda.
        final int cardId = card.pet_card_id;
        DialogUtil.showPayDialog(mActivity, balance, payway -> {
            // Payway "3" is stopped with a toast before any request is made; any other value is
            // sent as given.
            if ("3".equals(payway)) {
                tsg("暂时不支持微信");
                return;
            }
            TreeMap<String, String> map = new TreeMap<>();
            map.put("user_id", GlobalParam.getUserId());
            map.put("pet_card_id", cardId + "");
            map.put("payway", payway);
            map.put("sign", SignUtil.getMd5(map));
            new RxHttp<BaseResult<String>>().send(ApiManager.getService().getBalanceAdd(map), new Response<BaseResult<String>>(mActivity) {
                @Override
                public void onSuccess(BaseResult<String> result) {
                    // result.data is passed unchanged to Alipay as the order string.
                    AlipayUtils.getInstance().alipay(mActivity, result.data, new AlipayUtils.OnPayListener() {
                        @Override
                        public void onPaySuccess() {
                            tsg("充值成功");
                            // loadData refreshes both the card list and the balance. The event
                            // lets other screens refresh the user's info.
                            loadData();
                            EventBus.getDefault().post(new UpdateMineInfo());
                        }

                        @Override
                        public void onPayFail() {
                            tsg("支付失败");
                        }

                        // A pending payment shows nothing and leaves the page unchanged.
                        @Override
                        public void onPayWait() {
                        }
                    });
                }
            });
        });
    }
}
