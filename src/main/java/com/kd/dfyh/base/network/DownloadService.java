/*
 * Retrofit interface that fetches a file from an absolute URL; @Streaming lets the caller read the
 * body as a stream instead of buffering it whole.
 */
package com.kd.dfyh.base.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
