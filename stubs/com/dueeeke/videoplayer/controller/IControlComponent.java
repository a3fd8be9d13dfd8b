// Stand-in for the DKPlayer video player (not available here): a part of the controller overlay.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onPlayStateChanged(int playState);

    default void setProgress(int duration, int position) {
    }
}
