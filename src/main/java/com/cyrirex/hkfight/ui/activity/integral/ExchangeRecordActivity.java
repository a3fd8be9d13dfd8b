/*
 * Hosts ExchangeRecordFragment in the content container under a back title and does nothing in
 * loadData. Both launch overloads use startActivityForResult with REQUESTCODE, so the calling
 * activity can match the reply in its own onActivityResult.
 */
package com.cyrirex.hkfight.ui.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.ui.fragment.Integral.ExchangeRecordFragment;
import com.kd.dfyh.R;

public class ExchangeRecordActivity extends BaseActivity {
    public static final int REQUESTCODE = 101;


    public static final int LOOK = 1;
    public static final int SELETE = 2;

    /**
     * This overload puts the caller's type in the "type" extra. The other overload starts the same
     * screen with the same request code but no extra.
     */
    public static void launch(Activity context,int type) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, REQUESTCODE);
    }
    public static void launch(Activity context) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle("兑换记录");
        // A recreated activity keeps the fragment that was restored with it.
        if (savedInstanceState != null) {
            return;
        }
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier one, and adding another would stack a second copy.
        ExchangeRecordFragment exchangeRecordFragment = new ExchangeRecordFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, exchangeRecordFragment).commit();
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_content;
    }


}
