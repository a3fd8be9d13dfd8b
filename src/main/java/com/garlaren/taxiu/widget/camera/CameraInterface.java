/*
 * Wraps one Camera and one MediaRecorder behind a process-wide instance, so the open, record and
 * close calls share the same objects. Calls must come in order: doOpenCamera before startRecord,
 * stopRecord only after a successful startRecord, and doDestroyCamera last. handleFocus also works
 * with no open camera. startRecord unlocks the camera for the recorder and stopRecord locks it
 * back.
 */
package com.garlaren.taxiu.widget.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the recording screen: preview, tap-to-focus and recording into a file.
 */
public class CameraInterface {
    /**
     * Created lazily under the class lock in getInstance and never reset.
     */
    private static CameraInterface mInstance;
    private Camera mCamera;
    private MediaRecorder mRecorder;

    public static synchronized CameraInterface getInstance() {
        if (mInstance == null) {
            mInstance = new CameraInterface();
        }
        return mInstance;
    }

    public void doOpenCamera(SurfaceHolder holder) throws IOException {
        // Opens the first back-facing camera.
        mCamera = Camera.open();
        // Turns the preview by 90 degrees; recordings get the same turn through
        // setOrientationHint(90) in startRecord.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewDisplay(holder);
        mCamera.startPreview();
    }

    public void doDestroyCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Nulling the field makes a second call do nothing and tells handleFocus no camera is
            // open.
            mCamera = null;
        }
    }

    /**
     * Focuses the camera; without an open camera there is nothing to wait for.
     */
    public void handleFocus(Context context, float x, float y, final FocusCallback callback) {
        if (mCamera == null) {
            callback.focusSuccess();
            return;
        }
        // Stops any focus still running before starting a new one.
        mCamera.cancelAutoFocus();
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                // The callback runs whether or not focusing succeeded, so the caller is always
                // called back.
                callback.focusSuccess();
            }
        });
    }

    /**
     * Records camera and microphone into an mp4 at path; onMaxDuration runs when maxMs is reached.
     */
    public void startRecord(String path, int maxMs, final Runnable onMaxDuration) throws IOException {
        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        mCamera.unlock();
        mRecorder = new MediaRecorder();
        mRecorder.setCamera(mCamera);
        // MediaRecorder needs its sources before setOutputFormat and its encoders after it; this
        // order must be kept.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOrientationHint(90);
        mRecorder.setOutputFile(path);
        // maxMs is in milliseconds: 60 000 stops the recording after one minute and fires the info
        // event below.
        mRecorder.setMaxDuration(maxMs);
        mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    onMaxDuration.run();
                }
            }
        });
        mRecorder.prepare();
        mRecorder.start();
    }

    public void stopRecord() {
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        // Gives the camera back to this Camera object once the recorder is done with it.
        mCamera.lock();
    }

    public interface FocusCallback {
        void focusSuccess();
    }
}
