package com.kd.dfyh;

import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the account-cancellation agreement; "同意并继续" goes on to the SMS check that cancels.
 */
public class CancellationAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_agreement);
        findViewById(R.id.tv_cancellation_next).setOnClickListener(v -> {
            startActivity(new Intent(this, CancellationConfirmActivity.class));
            finish();
        });
    }

    @Override
    protected String getToolbarTitle() {
        return "注销账号";
    }
}
