/*
 * Fills a LinearLayout with one small text view per label in the given list, replacing those from
 * an earlier call. The row hides itself when the list is empty.
 */
package com.garlaren.taxiu.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaren.taxiu.bean.TaxiuLableBean;

import java.util.List;

/**
 * Row of a post's labels (TIP texts); gone when there is none.
 */
public class TaxiuLableShowLayout extends LinearLayout {

    public TaxiuLableShowLayout(Context context) {
        super(context);
    }

    public TaxiuLableShowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaxiuLableShowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLableInfo(List<TaxiuLableBean> lables) {
        // Clearing first lets a reused row be filled again without keeping the previous post's
        // labels.
        removeAllViews();
        // 4dp side padding in pixels, e.g. 12 px at density 3.0. The list must not be null, since
        // it is iterated directly.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (TaxiuLableBean lable : lables) {
            TextView textView = new TextView(getContext());
            textView.setText(lable.TIP);
            // The one-argument setTextSize takes sp.
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#FFBC00"));
            textView.setPadding(padding, 0, padding, 0);
            addView(textView);
        }
        setVisibility(lables.isEmpty() ? GONE : VISIBLE);
    }
}
