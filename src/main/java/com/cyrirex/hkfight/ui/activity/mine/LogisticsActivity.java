/*
 * Shows shipment tracking for one logistics number by putting a LogisticsFragment into a generic
 * content layout. The number travels from launch to initView as an intent extra.
 */
package com.cyrirex.hkfight.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.mine.LogisticsFragment;
import com.kd.dfyh.R;

//物流
public class LogisticsActivity extends BaseActivity {
    /**
     * The extra key "post_no" must match the key initView reads, or the fragment gets a null
     * number.
     */
    public static void launch(Activity activity, String logistics_no) {
        Intent intent = new Intent(activity, LogisticsActivity.class);
        intent.putExtra("post_no", logistics_no);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The number comes from the intent on every creation, including after recreation.
        String logistics_no = getIntent().getStringExtra("post_no");
        // The fragment is added only when none is already in the container, so a recreated
        // activity keeps the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.content_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_container, LogisticsFragment.newInstance(logistics_no)).commit();
        }
    }

    /**
     * Nothing is fetched here; the number is handed to the fragment instead.
     */
    @Override
    public void loadData() {

    }

}
