// Stand-in for the DKPlayer video player (not available here): a plain view that keeps the URL and a play state
// (idle/preparing/prepared/playing/paused), counts played time as the position, and reports every change to the
// state listeners and the controller. Nothing is decoded or drawn.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    private final List<OnStateChangeListener> listeners = new ArrayList<>();
    private BaseVideoController controller;
    private String url;
    private int screenScaleType;
    private int playState = STATE_IDLE;
    private long playedMs;
    private long playingSince;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) { this.url = url; }

    /**
     * Only stored here; DKPlayer uses it to scale the rendered picture.
     */
    public void setScreenScaleType(int type) { screenScaleType = type; }

    public void setVideoController(BaseVideoController c) {
        if (controller != null) {
            removeView(controller);
        }
        controller = c;
        if (c != null) {
            addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            c.setMediaPlayer(this);
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener l) { listeners.add(l); }

    public void start() {
        if (playState == STATE_PAUSED) {
            resume();
        } else if (playState == STATE_IDLE || playState == STATE_ERROR) {
            playedMs = 0;
            if (url == null || url.isEmpty()) {
                setPlayState(STATE_ERROR);
                return;
            }
            // DKPlayer reaches PREPARED and PLAYING asynchronously once the media loads, but this
            // stub passes through all three states at once inside start().
            setPlayState(STATE_PREPARING);
            setPlayState(STATE_PREPARED);
            playingSince = SystemClock.elapsedRealtime();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            playedMs = getCurrentPosition();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            playingSince = SystemClock.elapsedRealtime();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (playState != STATE_IDLE) {
            playedMs = 0;
            setPlayState(STATE_IDLE);
        }
    }

    public boolean isPlaying() { return playState == STATE_PLAYING; }

    /** Unknown: no media is decoded. */
    public long getDuration() { return 0; }

    public long getCurrentPosition() {
        return playState == STATE_PLAYING ? playedMs + SystemClock.elapsedRealtime() - playingSince : playedMs;
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
        for (OnStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(state);
        }
    }
}
