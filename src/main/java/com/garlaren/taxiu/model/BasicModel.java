/*
 * Base of the models that send Rx requests. RxScheduler moves each request to the io pool and its
 * results to the main thread, and then hands them to a Response subscriber.
 */
package com.garlaren.taxiu.model;

import com.garlaren.taxiu.platform.http.Response;
import com.garlaren.taxiu.platform.http.RxScheduler;

import rx.Observable;

public class BasicModel extends BaseModel {

    /**
     * Runs the request off the main thread and delivers the reply to response on it.
     */
    public <T> void getNormalRequestData(Observable<T> observable, Response<T> response) {
        observable.compose(RxScheduler.<T>applyScheduler()).subscribe(response);
    }
}
