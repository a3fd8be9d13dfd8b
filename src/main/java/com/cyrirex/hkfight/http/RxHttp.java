/*
 * Wires a request Observable to a Response. subscribeOn(io) runs the blocking call off the main
 * thread, and observeOn posts every callback through a main-looper Handler.
 */
package com.cyrirex.hkfight.http;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the io threads and delivers its result to the Response on the main thread.
 */
public class RxHttp<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    /**
     * subscribe calls response.onStart on the calling thread before any scheduling, so send must
     * be called from the main thread when the Response shows a dialog.
     */
    public <R> void send(Observable<R> observable, Response<R> response) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(response);
    }
}
