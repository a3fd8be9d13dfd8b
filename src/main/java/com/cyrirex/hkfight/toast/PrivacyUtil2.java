/*
 * Delegates straight to PrivacyUtil.showTwo, so both prompts share one layout, the same scrolling
 * and the same 1/0 answers.
 */
package com.cyrirex.hkfight.toast;

import android.content.Context;

/**
 * Second privacy prompt (after a refusal), same dialog as PrivacyUtil.
 */
public class PrivacyUtil2 {

    public static void showTwo(Context context, String title, String content, String negative, String positive,
                               CenterPopUtil.ClickListener listener) {
        PrivacyUtil.showTwo(context, title, content, negative, positive, listener);
    }
}
