// Stand-in for RxPermissions (RxJava 2) (not served by any registry): answers from the current permission state and asks the system for the missing ones.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
    }

    /** Emits true when every permission is granted at subscription; otherwise requests the missing ones and emits false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
            }
            // The Observable completes with false right after the system dialog is started and
            // never carries the user's answer, unlike RxPermissions, which emits only once the
            // user has answered.
            if (!missing.isEmpty()) ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[0]), REQUEST_CODE);
            return missing.isEmpty();
        });
    }
}
