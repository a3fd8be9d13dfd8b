/*
 * Wraps one CameraCore so the same picture-taking code runs from either an Activity or a Fragment
 * host. Each constructor sets exactly one of activity and fragment, and every public call checks
 * activity first and falls back to fragment. The request codes come from CameraCore, so onResult
 * can tell album answers from camera answers when the host forwards them.
 */
package com.kd.dfyh.base.utils.camera;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Starts the camera or the album from an Activity or a Fragment; the host passes its
 * onActivityResult to onResult, which reports the picture's path through CameraResult.
 */
public class CameraProxy {
    /**
     * One CameraCore per proxy; it holds the result callback given to the constructor.
     */
    private final CameraCore core;
    private Activity activity;
    private Fragment fragment;

    public CameraProxy(CameraCore.CameraResult result, Activity activity) {
        this.core = new CameraCore(result);
        this.activity = activity;
    }

    public CameraProxy(CameraCore.CameraResult result, Fragment fragment) {
        this.core = new CameraCore(result);
        this.fragment = fragment;
    }

    public void getPhoto2Album() {
        start(core.albumIntent(), CameraCore.REQUEST_ALBUM);
    }

    public void getPhoto2Camera(File file) {
        // For a Fragment host the context comes from requireContext, which throws while the
        // fragment is not attached, so call this only from an attached fragment.
        start(core.cameraIntent(activity != null ? activity : fragment.requireContext(), file), CameraCore.REQUEST_CAMERA);
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        core.onResult(activity != null ? activity : fragment.requireContext(), requestCode, resultCode, data);
    }

    /**
     * Starting from the fragment sends the answer to the fragment's own onActivityResult rather
     * than the activity's, which is where onResult must then be called.
     */
    private void start(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
