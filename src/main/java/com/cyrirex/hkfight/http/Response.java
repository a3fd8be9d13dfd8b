/*
 * Turns RxJava's Subscriber callbacks into the app's request handling. onStart ties a blocking
 * progress dialog to the subscription, onNext splits failed server replies from good ones, and
 * onError logs before the message goes to onErrorShow.
 */
package com.cyrirex.hkfight.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.ProgressBar;

import com.cyrirex.hkfight.base.BaseStatus;
import com.cyrirex.hkfight.toast.ToastCommom;

import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Receives one request's reply. A reply whose code is not 200 goes to onError as a
 * NetException carrying the server's msg; onError's default hands the message to onErrorShow,
 * whose default shows it as a toast.
 * Constructors: (context) shows a loading dialog and toasts errors; (context, type) where the
 * type bits 4 = no dialog and 2 = no toast (6 = silent); (isLoad, context) shows the dialog only
 * when the page is already loaded (the first load has the page's own progress view).
 */
public abstract class Response<T> extends Subscriber<T> {
    private static final int NO_TOAST = 2;
    private static final int NO_DIALOG = 4;
    protected Context mContext;
    private final boolean showDialog;
    private final boolean showToast;
    private Dialog mDialog;

    public Response(Context context) {
        this(context, 0);
    }

    public Response(Context context, int type) {
        mContext = context;
        // Example: type 2 gives 2 & 4 = 0, so the dialog shows, and 2 & 2 = 2, so toasts are off.
        showDialog = (type & NO_DIALOG) == 0;
        showToast = (type & NO_TOAST) == 0;
    }

    public Response(boolean isLoad, Context context) {
        mContext = context;
        showDialog = isLoad;
        showToast = true;
    }

    public abstract void onSuccess(T t);

    /**
     * A timeout, a refused connection or a reply Gson can't read is not a NetException, so it gets
     * the generic connection text.
     */
    public static String errorText(Throwable e) {
        return e instanceof NetException ? ((NetException) e).errorMessage : "网络连接失败，请稍后重试";
    }

    @Override
    public void onStart() {
        // A dialog needs a live Activity window. With an application context or a finishing
        // activity, the request runs without one.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mDialog = new Dialog(mContext);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(new ProgressBar(mContext));
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mDialog.setCanceledOnTouchOutside(false);
            // Back cancels the request along with the dialog.
            mDialog.setOnCancelListener(d -> unsubscribe());
            mDialog.show();
            // Runs when the request ends however it ends, even if onError is overridden.
            add(Subscriptions.create(() -> {
                try {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                } catch (IllegalArgumentException ignored) {
                    // The activity's window is already gone, so the dialog went with it.
                }
            }));
        }
    }

    @Override
    public void onNext(T t) {
        // Only BaseStatus replies are checked; any other reply type always reaches onSuccess.
        if (t instanceof BaseStatus && !((BaseStatus) t).isSuccess()) {
            BaseStatus status = (BaseStatus) t;
            String msg = TextUtils.isEmpty(status.msg) ? "请求失败" : status.msg;
            // The exception text keeps the code for the log, while the user sees msg. Example:
            // code 401 with an empty msg logs "code 401: " and shows 请求失败.
            onError(new NetException("code " + status.code + ": " + status.msg, null, msg));
        } else {
            onSuccess(t);
        }
    }

    /**
     * An override that skips super loses the log and the toast, but the dialog still closes
     * through the hook added in onStart.
     */
    @Override
    public void onError(Throwable e) {
        Log.e("Response", "request failed", e);
        onErrorShow(errorText(e));
    }

    public void onErrorShow(String msg) {
        if (showToast && mContext != null) {
            ToastCommom.createToastConfig().ToastShow(mContext, msg);
        }
    }

    /**
     * Empty because the dialog hook also runs on the unsubscribe that follows completion.
     */
    @Override
    public void onCompleted() {
    }
}
