/*
 * Hosts the coupon-selection fragment for an order being submitted. launch starts this screen for
 * a result with request code 11 and passes the SubmitOrder as a parcelable extra. loadData reads
 * that extra back and adds a SeleteCouponFragment built from it to the layout's content container,
 * only if none is there yet.
 */
package com.cyrirex.hkfight.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.bean.request.SubmitOrder;
import com.cyrirex.hkfight.ui.fragment.mine.SeleteCouponFragment;
import com.kd.dfyh.R;

public class SeleteCouponActivity extends BaseActivity {

    /**
     * The caller receives this screen's outcome under request code 11 in onActivityResult; this
     * class never sets a result itself.
     */
    public static void launch(Activity activity, SubmitOrder submitOrder) {
        Intent intent = new Intent(activity, SeleteCouponActivity.class);
        intent.putExtra("submitOrder", submitOrder);
        activity.startActivityForResult(intent, 11);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows the back control with an empty title.
        setBackTitle("");
    }

    @Override
    public void loadData() {
        // Null if the activity was started without the extra; it is passed on to the fragment
        // unchecked.
        SubmitOrder submitOrder = getIntent().getParcelableExtra("submitOrder");
        // A recreated activity, or a second loadData call, keeps the fragment already there.
        if (getSupportFragmentManager().findFragmentById(R.id.content_container) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, SeleteCouponFragment.newInstance(submitOrder)).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

}
