/*
 * Base subscriber that shows an optional dialog in onStart and closes it through dismiss on
 * whichever of onNext, onCompleted or onError comes first. onStart runs on the thread that calls
 * subscribe, so a subscriber that shows the dialog must be subscribed from the main thread.
 */
package com.garlaren.taxiu.platform.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import rx.Subscriber;

/**
 * Subscriber of the taxiu calls: subclasses get the reply in _onNext. With showLoading a
 * loading dialog stays up until the call ends; a failure is toasted unless onError is overridden.
 */
public abstract class Response<T> extends Subscriber<T> {
    private Context mContext;
    private boolean mShowLoading;
    private ProgressDialog mDialog;

    /**
     * With no context there is no dialog and no error toast.
     */
    public Response() {
    }

    public Response(Context context, boolean showLoading) {
        mContext = context;
        mShowLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (mShowLoading && mContext != null) {
            // The dialog is indeterminate and not cancelable, so the back key cannot close it
            // before the call ends.
            mDialog = ProgressDialog.show(mContext, null, "加载中...", true, false);
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        e.printStackTrace();
        if (mContext != null) {
            Toast.makeText(mContext, "连接服务器失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(T t) {
        dismiss();
        _onNext(t);
    }

    protected abstract void _onNext(T t);

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared so that later calls to dismiss do nothing.
        mDialog = null;
    }
}
