// Stand-in for the Alipay SDK's PayTask (the SDK is not served by any registry). There is no
// Alipay app to hand the order to, so every payment ends unpaid (resultStatus 6001, user cancelled)
// unless a test sets the status it wants with setNextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * For tests: the resultStatus the next payments report ("9000" paid, "8000" processing).
     */
    public static void setNextResultStatus(String status) {
        nextResultStatus = status;
    }

    /**
     * Blocking, as in the SDK: call it off the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", orderInfo == null || orderInfo.isEmpty() ? "4000" : nextResultStatus);
        // result and memo stay empty even with 9000 set, whereas a real paid order fills result.
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
