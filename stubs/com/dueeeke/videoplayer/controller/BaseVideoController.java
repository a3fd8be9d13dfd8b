// Stand-in for the DKPlayer video player (not available here): overlay holding control components; passes the player's
// state changes to them and, once started, their progress every second while playing.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<IControlComponent> components = new ArrayList<>();
    private ControlWrapper wrapper;
    private VideoView player;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null || !player.isPlaying()) {
                return;
            }
            for (IControlComponent c : components) {
                c.setProgress((int) player.getDuration(), (int) player.getCurrentPosition());
            }
            postDelayed(this, 1000);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
        wrapper = new ControlWrapper(player, this);
        for (IControlComponent c : components) {
            c.attach(wrapper);
        }
    }

    public void addControlComponent(IControlComponent... list) {
        for (IControlComponent c : list) {
            components.add(c);
            if (wrapper != null) {
                c.attach(wrapper);
            }
            View v = c.getView();
            if (v != null && v.getParent() == null) {
                addView(v);
            }
        }
    }

    public void removeAllControlComponent() {
        for (IControlComponent c : components) {
            View v = c.getView();
            if (v != null) {
                removeView(v);
            }
        }
        components.clear();
    }

    public void setPlayState(int state) {
        if (state == VideoView.STATE_IDLE) {
            stopProgress();
        }
        for (IControlComponent c : new ArrayList<>(components)) {
            c.onPlayStateChanged(state);
        }
    }

    public void startProgress() {
        removeCallbacks(progress);
        post(progress);
    }

    public void stopProgress() { removeCallbacks(progress); }
}
