package com.garlaren.taxiu.widget.camera;

import android.content.Context;

/**
 * Camera of the recording screen. No screen of this module opens a camera, so a focus request
 * has nothing to wait for and is reported done at once.
 */
public class CameraInterface {
    private static CameraInterface mInstance;

    public static synchronized CameraInterface getInstance() {
        if (mInstance == null) {
            mInstance = new CameraInterface();
        }
        return mInstance;
    }

    public void handleFocus(Context context, float x, float y, FocusCallback callback) {
        callback.focusSuccess();
    }

    public interface FocusCallback {
        void focusSuccess();
    }
}
