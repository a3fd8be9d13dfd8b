/*
 * Sets the text, text colour and background of a follow button in a filled and an outlined look,
 * chosen by the following flag.
 */
package com.garlaren.taxiu.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlaren.taxiu.R;

/**
 * Follow button styles; the button is a LinearLayout whose first child is its TextView.
 * Visibility is left alone (the own page hides the button).
 */
public class User {

    /**
     * isAttention 1 = already following.
     */
    public static void setAttentBtnStyle(Context context, int isAttention, LinearLayout layout) {
        // The layout's first child must be a TextView, or the cast throws.
        TextView textView = (TextView) layout.getChildAt(0);
        // Any other value, such as 0, gives the not-followed look: white text on shape_red50.
        if (isAttention == 1) {
            textView.setText("已关注");
            textView.setTextColor(Color.parseColor("#999999"));
            layout.setBackgroundResource(R.drawable.shape_gray50);
        } else {
            textView.setText("+ 关注");
            textView.setTextColor(Color.WHITE);
            layout.setBackgroundResource(R.drawable.shape_red50);
        }
    }

    /**
     * Outlined form of the same button, for the profile header.
     */
    public static void setAttentBtnStyleMySelf(Context context, int isAttention, LinearLayout layout) {
        // Same rule as the filled look, but the not-followed text takes baseColor over the
        // outlined shape_line_red50.
        TextView textView = (TextView) layout.getChildAt(0);
        if (isAttention == 1) {
            textView.setText("已关注");
            textView.setTextColor(Color.parseColor("#999999"));
            layout.setBackgroundResource(R.drawable.shape_line_gray50);
        } else {
            textView.setText("+ 关注");
            textView.setTextColor(context.getResources().getColor(R.color.baseColor));
            layout.setBackgroundResource(R.drawable.shape_line_red50);
        }
    }
}
