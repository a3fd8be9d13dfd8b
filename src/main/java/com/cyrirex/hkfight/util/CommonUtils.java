/*
 * Opens the phone dialer with the customer-service number already filled in.
 */
package com.cyrirex.hkfight.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonUtils {
    // Placeholder: the service hotline is not in the source.
    private static final String KEFU_PHONE = "400-000-0000";

    /**
     * Opens the dialer with the customer-service number.
     */
    public static void callKeFu(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + KEFU_PHONE));
        // Needed when context is not an Activity, such as the application context. ACTION_DIAL
        // only fills in the number and never places the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
