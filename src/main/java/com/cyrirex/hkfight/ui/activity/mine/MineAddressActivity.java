/*
 * Opens the address-list fragment either for plain management or for picking an address. It
 * chooses startActivity or startActivityForResult by mode and passes the mode and the current
 * address id to MineAddressFragment.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.MineAddressFragment;
import com.kd.dfyh.R;

/**
 * 收货地址. Mode 1 manages the list; modes 2 (order) and 3 (integral exchange) pick one and return
 * RESULT_OK with the Parcelable "netCityBean" under request code 101.
 */
public class MineAddressActivity extends BaseActivity {
    public static final int MANAGE = 1;
    public static final int REQUEST_CODE = 101;

    public static void launch(Activity activity, int mode) {
        // Uses the string "0" as address_id when no address is preselected.
        launch(activity, mode, "0");
    }

    public static void launch(Activity activity, int mode, String address_id) {
        Intent intent = new Intent(activity, MineAddressActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("address_id", address_id);
        // Only MANAGE opens without a result. Every other mode value, not just 2 and 3, expects a
        // result under REQUEST_CODE.
        if (mode == MANAGE) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing mode extra falls back to MANAGE, which matches the no-result path in launch.
        int mode = getIntent().getIntExtra("mode", MANAGE);
        setBackTitle(mode == MANAGE ? "收货地址" : "选择收货地址");
        // The fragment is added only on first creation, so a restored activity keeps its restored
        // fragment instead of stacking a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container,
                    MineAddressFragment.newInstance(mode, getIntent().getStringExtra("address_id"))).commit();
        }
    }

    @Override
    public void loadData() {
    }
}
