/*
 * Runs Alipay payments and reports the outcome through a listener.
 */
package com.cyrirex.hkfight.util.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs an Alipay payment for a server-signed order string and reports the outcome on the main
 * thread: resultStatus 9000 paid, 8000/6004 still being processed, anything else not paid.
 */
public class AlipayUtils {
    private static AlipayUtils instance;

    public static AlipayUtils getInstance() {
        if (instance == null) {
            instance = new AlipayUtils();
        }
        return instance;
    }

    public void alipay(Activity activity, String orderInfo, OnPayListener listener) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread, and the outcome is
        // posted back with runOnUiThread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // A null result map gives a null status, which ends in onPayFail.
            String status = result == null ? null : result.get("resultStatus");
            activity.runOnUiThread(() -> {
                // Checked on the main thread just before reporting, so no callback is attempted
                // without a listener.
                if (listener == null) {
                    return;
                }
                if ("9000".equals(status)) {
                    listener.onPaySuccess();
                } else if ("8000".equals(status) || "6004".equals(status)) {
                    listener.onPayWait();
                } else {
                    listener.onPayFail();
                }
            });
        }).start();
    }

    public interface OnPayListener {
        void onPaySuccess();

        void onPayWait();

        void onPayFail();
    }
}
