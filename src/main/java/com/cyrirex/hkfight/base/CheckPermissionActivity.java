/*
 * Requests only the permissions not yet held and calls permissionGranted once nothing is missing,
 * either straight away or after the system dialog grants every one.
 */
package com.cyrirex.hkfight.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that asks for runtime permissions; permissionGranted() runs once all are held.
 */
public abstract class CheckPermissionActivity extends BaseActivity {
    /**
     * onRequestPermissionsResult matches this code and ignores results carrying any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    public abstract void permissionGranted();

    protected void checkPermissions(String[] perms) {
        List<String> needed = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                needed.add(perm);
            }
        }
        // When all are held, no dialog appears and permissionGranted runs synchronously inside
        // checkPermissions; an empty perms array does the same.
        if (needed.isEmpty()) {
            permissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array arrives when the request is interrupted, and nothing is called.
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            // A single denial is enough to skip permissionGranted, and the screen gets no other
            // signal about the denial.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        permissionGranted();
    }
}
