/*
 * Shows the newcomer gift package and lets the user claim it. loadData fetches the package
 * picture, the coupon count and the coupon list, and the list feeds a Coupondapter. The receive
 * button sends a signed claim request. A claim requires login first; on success it posts
 * UpdateMineInfo and ReceiveCouponSuccess so other screens can refresh, then closes.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrirex.hkfight.adapter.recycleview.Coupondapter;
import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.ReceiveCouponSuccess;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.GiftDetail;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.global.ImageUtil;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 新人礼包: the package picture and its coupons (home_gift_detail), claimed with home_gift_receive.
 */
public class NewComerGiftActivity extends BaseActivity {
    private ImageView ivImage;
    private TextView tvNum;
    private Coupondapter adapter;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, NewComerGiftActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newcomer_gift;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("新人礼包");
        ivImage = findViewById(R.id.iv_image);
        tvNum = findViewById(R.id.tv_num);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Type 0 renders these coupons in the unused style, the same style as the first tab of the
        // coupon screen.
        adapter = new Coupondapter(0);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_receive).setOnClickListener(v -> receive());
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        // The success branch shows the content; the error branch swaps the page to the error view
        // with the server message.
        new RxHttp<BaseResult<GiftDetail>>().send(ApiManager.getService().getGiftDetail(map), new Response<BaseResult<GiftDetail>>(isLoad, mActivity) {
            @Override
            public void onSuccess(BaseResult<GiftDetail> result) {
                showContent();
                ImageUtil.load(mActivity, ivImage, result.data.pic);
                // The count text comes from the server's num, not from the list size, so it can
                // differ from the number of rows shown.
                tvNum.setText("共" + result.data.num + "张优惠券");
                // setNewData replaces any earlier rows rather than appending to them.
                adapter.setNewData(result.data.couponsList);
            }

            @Override
            public void onErrorShow(String msg) {
                showError(msg);
            }
        });
    }

    private void receive() {
        // A logged-out user is sent to the login chooser instead, and the claim is not resent when
        // that screen returns.
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch(mActivity, true);
            return;
        }
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().getGiftReceive(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                tsg("领取成功");
                // Both events go through the default EventBus, so only screens registered for
                // UpdateMineInfo or ReceiveCouponSuccess react to the claim.
                EventBus.getDefault().post(new UpdateMineInfo());
                EventBus.getDefault().post(new ReceiveCouponSuccess());
                finish();
            }
        });
    }
}
