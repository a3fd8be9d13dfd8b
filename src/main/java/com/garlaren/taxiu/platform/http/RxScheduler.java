/*
 * Supplies the transformer that runs a request's subscription on the io pool and delivers its
 * events on the main thread.
 */
package com.garlaren.taxiu.platform.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

public class RxScheduler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * An Executor that posts each task to a Handler on the main Looper serves as the main-thread
     * Scheduler, so events arrive in order as main-thread messages.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    /**
     * Subscribes on the io pool and observes on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applyScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
            }
        };
    }
}
