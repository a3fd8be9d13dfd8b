/*
 * Control component for one page of a vertical video feed, whose children come from its layout.
 * The player attaches its ControlWrapper and then reports state changes: the cover is shown when
 * idle or failed and hidden once playing, while a tap anywhere toggles play through the wrapper.
 */
package com.kd.dfyh.view.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.kd.dfyh.R;

/**
 * Controls of one page of the vertical video list (children from the layout: iv_thumb, tv_title,
 * user_avatar). The cover shows until the video plays; a tap pauses or resumes.
 */
public class TikTokView extends FrameLayout implements IControlComponent {
    private ControlWrapper controlWrapper;

    public TikTokView(Context context) {
        this(context, null);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructors chain here, so the tap handler is set however the view is created.
     */
    public TikTokView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before attach do nothing.
                if (controlWrapper != null) {
                    controlWrapper.togglePlay();
                }
            }
        });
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
        // Looked up on every change; without an iv_thumb child the state change is ignored.
        View thumb = findViewById(R.id.iv_thumb);
        if (thumb == null) {
            return;
        }
        // Other states, such as preparing or paused, leave the cover as it is.
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR) {
            thumb.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PLAYING) {
            thumb.setVisibility(GONE);
        }
    }
}
