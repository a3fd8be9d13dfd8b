/*
 * Base RxJava observer for network calls. It shows a progress dialog on subscribe when the
 * subclass asks for one, passes non-null items to onBaseNext, and on error turns the throwable
 * into an AppException before calling onBaseError. The dialog is built lazily from the stored
 * context and dismissed on completion or error. An HTTP 401 instead logs the user out and posts an
 * event; when the context is an activity other than MainActivity, it also opens the login screen.
 * isNeedProgressDialog is asked at subscribe, error and completion, so a shown dialog is dismissed
 * only if it still answers true.
 */
package com.kd.dfyh.base.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.LoginActivity;
import com.kd.dfyh.MainActivity;
import com.kd.dfyh.R;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.MessageEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public  abstract class BaseObserver<T> implements Observer<T> {
    /**
     * Null until the first showProgressDialog call, then reused; dismissProgressDialog checks for
     * null because a call that never showed a dialog can still complete or fail.
     */
    private Dialog progressBarDialog;
    /**
     * Used for the dialog, the toasts and navigation; setContext can replace it, but a dialog
     * already built keeps the context it was created with.
     */
    private Context mContext;
    private static final String TAG ="BaseObserver" ;

    public BaseObserver(Context context){
        this.mContext=context;
    }

    // ----------------------------------progress----------------------

    public Dialog getProgressBarDialog() {
        // Each call builds a new dialog and overwrites the field, so calling this getter directly
        // drops the reference to any dialog already on screen.
        progressBarDialog = new Dialog(mContext, R.style.indeterminate_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_progressbar, null);
        progressBarDialog.setContentView(view);
        progressBarDialog.setCanceledOnTouchOutside(false);
        return progressBarDialog;
    }
    public void showProgressDialog() {
        if (progressBarDialog == null) {
            progressBarDialog=getProgressBarDialog();
        }
        // show() can throw when the context's window is no longer valid; the exception is only
        // printed, so the request goes on without a dialog.
        try {
            progressBarDialog.show();

            Log.d(TAG, "showProgressDialog: ");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        if (progressBarDialog != null) {
            progressBarDialog.dismiss();

        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isNeedProgressDialog()) {
            showProgressDialog();
        }
    }

    @Override
    public void onNext(T o) {
        Log.d(TAG, "http is onNext");
        // Null items are dropped here, so onBaseNext never receives null.
        if (o != null) {
            onBaseNext(o);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "http is onError " + e.getMessage());
        // Stays null for the toast-only fallback and when reading the error body throws
        // IOException; in those cases onBaseError gets the original throwable.
        AppException appException = null;
        if (e instanceof AppException) {
            appException = (AppException) e;
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // A 401 closes the dialog, logs the user out and returns early: no onBaseError happens
            // on this path.
            if (401 == httpException.code()) {
                if (isNeedProgressDialog()) {
                    dismissProgressDialog();
                }
                DfyhApplication.getInstance().logout();
                if (mContext instanceof MainActivity) {
                    EventBus.getDefault().post(new MessageEvent(16));
                } else if (mContext instanceof Activity) {
                    EventBus.getDefault().post(new MessageEvent(16));
                    ((Activity) mContext).startActivity(new Intent(mContext, LoginActivity.class));
                    ((Activity) mContext).finish();
                }

                return;
            }
            try {

                // An empty error body falls to the else branch, which keeps the HTTP message as a
                // NETWORK error.
                String body = httpException.response().errorBody().string();
                if (!TextUtils.isEmpty(body)) {
                    Log.d(TAG, body);
                    // Expects a JSON object with a string "message" field. For example, a 500 with
                    // body {"message":"x"} becomes AppException("500", SERVER, "x"). A body that
                    // is not such an object throws into the generic catch below, which builds a
                    // NETWORK error instead.
                    JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                    String msg = jsonObject.get("message").getAsString();

                    appException = new AppException(String.valueOf(((HttpException) e).code()),
                            AppException.ERROR_TYPE.SERVER, msg);
                } else {
                    String msg = httpException.getMessage();
                    appException = new AppException(String.valueOf(((HttpException) e).code()),
                            AppException.ERROR_TYPE.NETWORK, msg);
                }
            } catch (IOException e1) {
                // appException stays null on this path.
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                appException = new AppException(String.valueOf(httpException.code()),
                        AppException.ERROR_TYPE.NETWORK, "网络错误" + e.getMessage());
            }


        } else if (e instanceof UnknownHostException) {
            // A host lookup failure shows a toast and gets code "0", since there is no HTTP
            // status.
            Toast.makeText(mContext, "网络连接错误，请检查网络", Toast.LENGTH_SHORT).show();
            appException = new AppException("0", AppException.ERROR_TYPE.NETWORK, "网络连接错误，请检查网络");
        } else if (e instanceof InterruptedIOException) {
            // This also catches OkHttp timeouts, because SocketTimeoutException extends
            // InterruptedIOException.
            Toast.makeText(mContext, "连接超时", Toast.LENGTH_SHORT).show();
            appException = new AppException("0", AppException.ERROR_TYPE.NETWORK, "连接超时");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            Toast.makeText(mContext, "解析错误", Toast.LENGTH_SHORT).show();
            appException = new AppException("0", AppException.ERROR_TYPE.APP, "数据解析错误");
        } else {
            // Any other throwable only shows its message; appException stays null, so onBaseError
            // receives e itself.
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        e.printStackTrace();
        // The dialog is dismissed before onBaseError, so the callback runs with no dialog on
        // screen.
        if (isNeedProgressDialog()) {
            dismissProgressDialog();
        }
        onBaseError(appException != null ? appException : e);
    }

    @Override
    public void onComplete() {
        if (isNeedProgressDialog()) {
            dismissProgressDialog();
        }
    }
    protected abstract boolean isNeedProgressDialog();

    protected abstract String getTitleMsg();

    protected abstract void onBaseNext(T data);

    /**
     * Receives the AppException built in onError or, when none was built, the original throwable;
     * it is not called for a 401.
     */
    protected abstract void onBaseError(Throwable error);

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

}
