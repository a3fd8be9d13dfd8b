/*
 * Callbacks for a download's start, success with a path, and failure.
 */
package com.cyrirex.hkfight.util;

public interface AndroidDownloadManagerListener {
    void onPrepare();

    void onSuccess(String apkPath);

    void onFailed(Throwable throwable);
}
