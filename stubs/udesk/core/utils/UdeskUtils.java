// Stand-in for the Udesk customer-service SDK (real service can't be had here): toast helper.
package udesk.core.utils;

import android.content.Context;
import android.widget.Toast;

public class UdeskUtils {
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
