// Stand-in for the Aliyun OSS SDK (real service can't be had here): asyncPutObject "uploads" by copying the local file
// to <cache dir>/oss/<bucket>/<objectKey> on a worker thread, reporting progress and completion on that thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class OSSClient {
    private final File root;
    private final ExecutorService executor;

    /**
     * Endpoint and credentials are ignored; the real client signs and sends each request to the
     * endpoint.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        root = new File(context.getCacheDir(), "oss");
        executor = Executors.newFixedThreadPool(conf.maxConcurrentRequest, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "oss-put");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectResult result = put(request, task);
                    if (callback != null) {
                        callback.onSuccess(request, result);
                    }
                } catch (ClientException e) {
                    if (callback != null) {
                        // The service exception is always null, since no server is involved.
                        callback.onFailure(request, e, null);
                    }
                }
            }
        });
        return task;
    }

    private PutObjectResult put(PutObjectRequest request, OSSAsyncTask<?> task) throws ClientException {
        File src = new File(request.getUploadFilePath());
        File dest = new File(new File(root, request.getBucketName()), request.getObjectKey());
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        long total = src.length();
        long done = 0;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            dest.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (task.isCanceled()) {
                        throw new ClientException("Task is cancelled!");
                    }
                    out.write(buf, 0, n);
                    md5.update(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(request, done, total);
                    }
                }
            }
            StringBuilder tag = new StringBuilder();
            for (byte b : md5.digest()) {
                tag.append(String.format("%02X", b));
            }
            return new PutObjectResult(tag.toString());
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new ClientException(e);
        } catch (ClientException e) {
            dest.delete();
            throw e;
        }
    }
}
