/*
 * ImageSpan that places its drawable midway between the text's ascent and descent rather than on
 * the baseline. getSize enlarges the line's font metrics so a tall drawable still fits, and draw
 * centres the drawable between the line's top and bottom. The drawable must have its bounds set,
 * since both its width and its height are read from them.
 */
package com.cyrirex.hkfight.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Inline image centred on the text line (a plain ImageSpan sits on the baseline).
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            // The midpoint of the font box, relative to the baseline; negative means above it.
            int centerY = pfm.ascent + fontHeight / 2;
            // Ascent -30 and descent 10 give height 40 and centre -10; a 60px drawable then needs
            // -40 to 20, so the line grows to that.
            fm.ascent = fm.top = Math.min(pfm.ascent, centerY - d.getBounds().height() / 2);
            fm.descent = fm.bottom = Math.max(pfm.descent, centerY + d.getBounds().height() / 2);
        }
        // The span's width is the right edge of the bounds, so bounds starting at 0 make it the
        // drawable's width.
        return d.getBounds().right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Centres the drawable vertically between the line's top and bottom; the horizontal place
        // is x.
        canvas.translate(x, (top + bottom - d.getBounds().height()) / 2f);
        d.draw(canvas);
        canvas.restore();
    }
}
