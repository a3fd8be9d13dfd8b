/*
 * Builds the consent dialog from the pop_one_btn4 layout and fills in the title, the text and both
 * button labels. It reports the choice through CenterPopUtil.ClickListener after closing the
 * dialog.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.kd.dfyh.R;

/**
 * Privacy consent: a two-button dialog that only closes through its buttons, the (long) text
 * scrolling. The listener gets 1 for the positive button, 0 for the negative one.
 */
public class PrivacyUtil {

    public static void showTwo(Context context, String title, String content, String negative, String positive,
                               CenterPopUtil.ClickListener listener) {
        View view = View.inflate(context, R.layout.pop_one_btn4, null);
        Dialog dialog = DialogUtils.getCenterDialog(context, view, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Capping the text at half the display height (1920 px gives 960 px) and adding
        // ScrollingMovementMethod lets a long policy scroll inside the dialog instead of pushing
        // the buttons off screen.
        tvContent.setMaxHeight(context.getResources().getDisplayMetrics().heightPixels / 2);
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        tvContent.setText(content);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        TextView tvNegative = view.findViewById(R.id.tv_cancel);
        TextView tvPositive = view.findViewById(R.id.tv_sure);
        tvNegative.setText(negative);
        tvPositive.setText(positive);
        // Both handlers dismiss first and then call commit, so the listener can open another
        // dialog, such as PrivacyUtil2, without this one still showing.
        tvPositive.setOnClickListener(v -> {
            dialog.dismiss();
            listener.commit(1);
        });
        tvNegative.setOnClickListener(v -> {
            dialog.dismiss();
            listener.commit(0);
        });
    }
}
