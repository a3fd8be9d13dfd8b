package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.global.GlobalParam;
import com.cyrirex.hkfight.ui.activity.account.SelectLoginWayActivity;
import com.kd.dfyh.R;

/**
 * 愿望清单 for a logged-out user: the list lives in the collections, so it asks for a login and
 * moves on to them once logged in.
 */
public class WishListActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, WishListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wish_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("愿望清单");
        findViewById(R.id.tv_go_login).setOnClickListener(v -> SelectLoginWayActivity.launch(mActivity, true));
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (GlobalParam.getUserLogin()) {
            MineCollectActivity.launch(mActivity);
            finish();
        }
    }
}
