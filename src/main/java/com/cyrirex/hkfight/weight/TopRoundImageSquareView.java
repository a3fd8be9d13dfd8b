/*
 * Square rounded image with the bottom corners made sharp, so only the top two stay round.
 */
package com.cyrirex.hkfight.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square image with only the top corners round (goods card picture).
 */
public class TopRoundImageSquareView extends RoundSquareImageView {

    public TopRoundImageSquareView(Context context) {
        this(context, null);
    }

    public TopRoundImageSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 4–7 are the x and y radii of the bottom-right and bottom-left corners; they are
        // zeroed after the parent set all eight to 5dp.
        java.util.Arrays.fill(radii, 4, 8, 0f);
    }
}
