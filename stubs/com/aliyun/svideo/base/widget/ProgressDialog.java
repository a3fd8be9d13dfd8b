// Stand-in for the Aliyun short-video base module (not available here): its ProgressDialog, which behaves like the platform one.
package com.aliyun.svideo.base.widget;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
