/*
 * Builds a white vertical list of centred text rows inside a ScrollView and shows it through
 * DialogUtils.getBottomDialog. Each row gets a click handler bound to its own ReturnReasonItem.
 */
package com.cyrirex.hkfight.toast;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrirex.hkfight.bean.net.ReturnReasonItem;

import java.util.List;

/**
 * Bottom list of refund reasons; a tap hands the reason back and closes it.
 */
public class ReturnUtil {

    public static void showSelectDialog(Context context, List<ReturnReasonItem> reasons, OnSelectListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        Dialog dialog = DialogUtils.getBottomDialog(context, scrollView);
        // A null list returns after the dialog is already built, so the dialog has no rows. An
        // empty list reaches the same result through the loop.
        if (reasons == null) {
            return;
        }
        for (ReturnReasonItem reason : reasons) {
            TextView tv = new TextView(context);
            tv.setText(reason.name);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 36, 0, 36);
            // Each lambda captures its own loop variable, so a tap reports the reason that was
            // tapped. The dialog closes before the listener runs.
            tv.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onSelect(reason);
            });
            list.addView(tv);
        }
    }

    public interface OnSelectListener {
        void onSelect(ReturnReasonItem item);
    }
}
