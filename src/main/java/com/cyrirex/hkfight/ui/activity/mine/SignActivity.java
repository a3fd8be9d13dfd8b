/*
 * Runs the daily sign-in page. loadData sends two independent signed requests: one for the sign
 * summary, which fills the points, the sign button, the reminder icon and the seven-column reward
 * calendar, and one for the first 20 history rows. Signing in and toggling the reminder both go
 * through post, which on success shows a message, reruns both requests and posts UpdateMineInfo.
 * signInfo keeps the last summary so the reminder toggle knows the current state; until the first
 * load succeeds, the toggle does nothing.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseListResult;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.SignHistoryItem;
import com.cyrirex.hkfight.bean.SignInfo;
import com.cyrirex.hkfight.bean.SignTimeItem;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.integral.ExchangeRecordActivity;
import com.cyrirex.hkfight.ui.activity.integral.IntegralShopActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 签到: points, the reward calendar (sign_info), today's sign-in (sign), the reminder switch
 * (sign_remind) and the sign history (sign_list); also the way into the points pages.
 */
public class SignActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvIntegral;
    private TextView tvSign;
    private ImageView ivRemind;
    /**
     * Last loaded summary. It stays null until sign_info first succeeds, and while it is null the
     * reminder tap is ignored.
     */
    private SignInfo signInfo;
    private BaseQuickAdapter<SignTimeItem, BaseViewHolder> dayAdapter;
    private BaseQuickAdapter<SignHistoryItem, BaseViewHolder> historyAdapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SignActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("签到");
        tvIntegral = findViewById(R.id.tv_integral);
        tvSign = findViewById(R.id.tv_sign);
        ivRemind = findViewById(R.id.iv_remind);
        RecyclerView rvDays = findViewById(R.id.rv_days);
        // Seven columns lay out the reward days one week per row.
        rvDays.setLayoutManager(new GridLayoutManager(mContext, 7));
        dayAdapter = new BaseQuickAdapter<SignTimeItem, BaseViewHolder>(R.layout.item_sign_day, null) {
            @Override
            protected void convert(BaseViewHolder helper, SignTimeItem item) {
                // Today's cell reads 今天 instead of its day number; for example, day 3 shows 第3天
                // unless it is today.
                helper.setText(R.id.tv_day, item.getIs_today() ? "今天" : "第" + item.day + "天")
                        .setText(R.id.tv_value, item.reward_type == 2 ? "优惠券" : "+" + item.value);
                // Days already signed get the base-colour background, and the others get grey.
                helper.getView(R.id.ll_root).setBackgroundResource(item.getIs_sign() ? R.drawable.shape_basecolor50 : R.drawable.shape_gray50);
            }
        };
        rvDays.setAdapter(dayAdapter);
        RecyclerView rvHistory = findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new BaseQuickAdapter<SignHistoryItem, BaseViewHolder>(R.layout.item_sign_history, null) {
            @Override
            protected void convert(BaseViewHolder helper, SignHistoryItem item) {
                helper.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_time, item.createtime)
                        .setText(R.id.tv_score, "+" + item.sign_score);
            }
        };
        rvHistory.setAdapter(historyAdapter);
        tvSign.setOnClickListener(this);
        ivRemind.setOnClickListener(this);
        findViewById(R.id.tv_integral_detail).setOnClickListener(this);
        findViewById(R.id.tv_integral_shop).setOnClickListener(this);
        findViewById(R.id.tv_exchange_record).setOnClickListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<SignInfo>>().send(ApiManager.getService().getSignInfo(map), new Response<BaseResult<SignInfo>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<SignInfo> result) {
                showContent();
                // isLoad becomes true after the first success and is passed to the Response of
                // later summary loads.
                isLoad = true;
                setData(result.data);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
        TreeMap<String, String> history = new TreeMap<>();
        history.put("user_id", GlobalParam.getUserId());
        // Only the first page of 20 rows is requested, because the page is fixed at 0.
        history.put("page", "0");
        history.put("count", "20");
        history.put("sign", SignUtil.getMd5(history));
        new RxHttp<BaseListResult<SignHistoryItem>>().send(ApiManager.getService().getSignList(history),
                new Response<BaseListResult<SignHistoryItem>>(mActivity, 6) {
                    @Override
                    public void onSuccess(BaseListResult<SignHistoryItem> result) {
                        historyAdapter.setNewData(result.data);
                    }
                });
    }

    private void setData(SignInfo info) {
        signInfo = info;
        tvIntegral.setText(info.getIntegral());
        tvSign.setText(info.getIs_sign() ? "今日已签到" : "立即签到");
        // The button is disabled while the summary reports a sign-in, so no second sign request
        // can be sent until a reload reports otherwise.
        tvSign.setEnabled(!info.getIs_sign());
        ivRemind.setImageResource(info.getSign_remind() ? R.mipmap.gwcxz : R.mipmap.gwcmx);
        dayAdapter.setNewData(info.signRewardList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign:
                post(ApiManager.getService().sign(signMap(null)), "签到成功");
                break;
            case R.id.iv_remind:
                if (signInfo != null) {
                    // Sends the opposite of the current reminder state: "0" when it is on and "1"
                    // when it is off. The toast text is chosen from the same old state.
                    post(ApiManager.getService().signRemind(signMap(signInfo.getSign_remind() ? "0" : "1")),
                            signInfo.getSign_remind() ? "已关闭签到提醒" : "已开启签到提醒");
                }
                break;
            case R.id.tv_integral_detail:
                IntegralDetailActivity.launch(mActivity);
                break;
            case R.id.tv_integral_shop:
                IntegralShopActivity.launch(mActivity);
                break;
            case R.id.tv_exchange_record:
                ExchangeRecordActivity.launch(mActivity);
                break;
        }
    }

    /**
     * Builds the signed parameter map. A null remind leaves out sign_remind, so the same helper
     * serves both the sign and sign_remind requests.
     */
    private TreeMap<String, String> signMap(String remind) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        if (remind != null) {
            map.put("sign_remind", remind);
        }
        // sign is added last so the digest covers user_id and, when present, sign_remind.
        map.put("sign", SignUtil.getMd5(map));
        return map;
    }

    private void post(rx.Observable<BaseResult> request, String okText) {
        new RxHttp<BaseResult>().send(request, new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg(okText);
                // The reload fetches the new points, button state and reminder icon from the
                // server instead of setting them locally, and it also refreshes the history.
                loadData();
                EventBus.getDefault().post(new UpdateMineInfo());
            }
        });
    }
}
