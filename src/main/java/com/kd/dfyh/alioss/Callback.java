/*
 * Receives the outcome of a request: onSuccess gets the request and its result, onFailure gets
 * client-side or service-side exceptions.
 */
package com.kd.dfyh.alioss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

/**
 * Result callback for a request.
 */
public interface Callback<Request, Result> {

    void onSuccess(Request request, Result result);

    void onFailure(Request request, ClientException clientExcepion,
                   ServiceException serviceException);
}
