/*
 * Control component laid over a video advert. The player calls attach and then onPlayStateChanged;
 * once playing, startProgress makes it call setProgress with the playback position, from which the
 * skip countdown is computed against mShowTime. Taps go to the listener: the skip button handles
 * its own click, so only taps elsewhere reach onAdClick.
 */
package com.kd.dfyh.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * Overlay of a video advert: a "跳过" button with the seconds left of the advert's show time, and
 * a tap anywhere else on the video for the advert itself.
 */
public class AdControlView extends FrameLayout implements IControlComponent {
    private final TextView tvSkip;
    private AdControlListener listener;
    private ControlWrapper controlWrapper;
    /**
     * Show time in milliseconds; 0 until setmShowTime, which makes the countdown read 0s.
     */
    private int mShowTime;

    public interface AdControlListener {
        void onSkipAd();

        void onAdClick();
    }

    public AdControlView(Context context) {
        super(context);
        // 8dp in pixels; the button sits bottom-right with margins of 16dp from the bottom and end
        // edges.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tvSkip = new TextView(context);
        tvSkip.setTextColor(Color.WHITE);
        tvSkip.setBackgroundColor(0x66000000);
        tvSkip.setPadding(pad, pad / 2, pad, pad / 2);
        tvSkip.setText("跳过");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        params.setMargins(pad, pad, pad * 2, pad * 2);
        addView(tvSkip, params);
        tvSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored.
                if (listener != null) {
                    listener.onSkipAd();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
    }

    public void setListener(AdControlListener listener) {
        this.listener = listener;
    }

    /**
     * How long the advert is shown, in milliseconds.
     */
    public void setmShowTime(int showTime) {
        mShowTime = showTime;
        // Integer division truncates, so 5500 ms shows 5s until progress updates start.
        tvSkip.setText(showTime / 1000 + "s 跳过");
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Only STATE_PLAYING starts progress updates; other states leave them as they are.
        if (playState == VideoView.STATE_PLAYING && controlWrapper != null) {
            controlWrapper.startProgress();
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // Adding 999 rounds the remaining time up to whole seconds: show time 5000 at position
        // 4200 gives (800 + 999) / 1000 = 1. Past the show time the result falls to 0 or below,
        // and max keeps it at 0.
        int left = Math.max(0, (mShowTime - position + 999) / 1000);
        tvSkip.setText(left + "s 跳过");
    }
}
