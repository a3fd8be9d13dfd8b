// Stand-in for the DKPlayer video player (not available here): global player settings.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private boolean playOnMobileNetwork;

    public static VideoViewManager instance() { return INSTANCE; }

    /**
     * Never read in this stub, while DKPlayer's VideoView checks it before playing.
     */
    public void setPlayOnMobileNetwork(boolean play) { playOnMobileNetwork = play; }
}
