/*
 * Wraps an OSSClient and a bucket name so that a caller can upload a file by key and path with one
 * listener. asyncPutImage builds a PutObjectRequest and passes the SDK's progress callback and
 * completion callback on to that listener. It returns the SDK task so the caller keeps control of
 * the upload.
 */
package com.kd.dfyh.alioss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads local files into one OSS bucket. Callbacks come on the upload thread.
 */
public class OssService {
    /**
     * Client and target bucket are fixed at construction; every upload from this instance goes to
     * that bucket.
     */
    private final OSSClient oss;
    private final String bucket;

    /**
     * Progress, success and failure of one upload.
     */
    public interface OnUploadListener extends ProgressCallback<PutObjectRequest, PutObjectResult> {
    }

    public OssService(OSSClient oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Puts the file at localFilePath into the bucket as objectKey.
     */
    public OSSAsyncTask<PutObjectResult> asyncPutImage(String objectKey, String localFilePath, final OnUploadListener listener) {
        // The listener is called for progress and for completion without any check, so it must not
        // be null.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localFilePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                listener.onProgress(request, currentSize, totalSize);
            }
        });
        // The returned task lets the caller cancel the upload or wait for it. The completion
        // callback fires on the SDK's thread.
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                listener.onSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null. The client one covers local and network failures,
                // the service one an error answer from OSS.
                listener.onFailure(request, clientException, serviceException);
            }
        });
    }
}
