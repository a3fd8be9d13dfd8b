/*
 * Settings screen that routes to the profile and address screens, runs the real-name check, and
 * signs the user out. loadData only reads local state from GlobalParam to set the logout button
 * and the verification label, so it can run again after a change without a request. Every entry
 * except logout requires a logged-in user and otherwise opens the login chooser.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.eventbus.ExitSuccess;
import com.cyrirex.hkfight.bean.eventbus.UpdateMineInfo;
import com.cyrirex.hkfight.bean.net.UserInfo;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.toast.CenterDialogUtil;
import com.cyrirex.hkfight.toast.DialogUtil;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: profile, addresses, real-name check and sign out (posts ExitSuccess).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvRealName;
    private View tvLogout;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("设置");
        tvRealName = findViewById(R.id.tv_real_name);
        tvLogout = findViewById(R.id.tv_logout);
        findViewById(R.id.ll_mine_data).setOnClickListener(this);
        findViewById(R.id.ll_address).setOnClickListener(this);
        findViewById(R.id.ll_real_name).setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        boolean login = GlobalParam.getUserLogin();
        // A logged-out user has no logout button, and GONE also removes the button's space from
        // the layout.
        tvLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        UserInfo user = GlobalParam.getUserBean();
        // Shows 已认证 only when the user is logged in, a user bean is stored, and isApprove is true.
        // A missing bean counts as not verified.
        tvRealName.setText(login && user != null && user.isApprove() ? "已认证" : "未认证");
    }

    @Override
    public void onClick(View v) {
        // Logout is checked before the login check, so it always shows its confirm dialog.
        if (v.getId() == R.id.tv_logout) {
            CenterDialogUtil.showTwo(mActivity, "提示", "确定要退出登录吗？", "取消", "确定", which -> {
                // Only which == 1 signs the user out; any other button value leaves the session in
                // place.
                if (which == 1) {
                    logout();
                }
            });
            return;
        }
        if (!GlobalParam.getUserLogin()) {
            SelectLoginWayActivity.launch(mActivity, true);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_mine_data:
                MineDataActivity.launch(mActivity);
                break;
            case R.id.ll_address:
                MineAddressActivity.launch(mActivity, MineAddressActivity.MANAGE);
                break;
            case R.id.ll_real_name:
                UserInfo user = GlobalParam.getUserBean();
                if (user != null && user.isApprove()) {
                    tsg("已实名认证");
                } else {
                    // The dialog returns one comma-joined string, which is split into name and ID
                    // number for realName.
                    DialogUtil.showRealNameDialog(mActivity, value -> realName(value.split(",")));
                }
                break;
        }
    }

    /**
     * value is "name,idNumber" from the real-name dialog.
     */
    private void realName(String[] value) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", GlobalParam.getUserId());
        // Expects at least two parts from the split: the name first, then the ID number.
        map.put("truename", value[0]);
        map.put("card_num", value[1]);
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult>().send(ApiManager.getService().realNameAuth(map), new Response<BaseResult>(mActivity) {
            @Override
            public void onSuccess(BaseResult result) {
                UserInfo user = GlobalParam.getUserBean();
                // The cached user is changed in place and saved back, so the approval shows
                // without a refetch. If no bean is cached, nothing is updated locally.
                if (user != null) {
                    user.approve = 1;
                    user.truename = value[0];
                    user.card_num = value[1];
                    GlobalParam.setUserBean(user);
                }
                tsg("认证成功");
                // Reruns loadData so the label switches to 已认证 from the changed bean.
                loadData();
                EventBus.getDefault().post(new UpdateMineInfo());
            }
        });
    }

    private void logout() {
        // Clears every stored session value and resets the user id to "0", then posts ExitSuccess
        // so other screens can react to the sign-out.
        GlobalParam.setUserLogin(false);
        GlobalParam.setUserId("0");
        GlobalParam.setNickName("");
        GlobalParam.setUserToken("");
        GlobalParam.setUserBean(null);
        EventBus.getDefault().post(new ExitSuccess());
        finish();
    }
}
