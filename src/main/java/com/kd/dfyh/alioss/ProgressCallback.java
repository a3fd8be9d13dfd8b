package com.kd.dfyh.alioss;

import androidx.annotation.NonNull;

/**
 * 带进度回调的接口
 *
 * @param <Request>  请求
 * @param <Result>   结果
 */
public interface ProgressCallback<Request, Result> extends Callback<Request, Result> {

    /**
     * 上传进度
     *
     * @param request     请求
     * @param currentSize 当前进度
     * @param totalSize   总大小
     */
    void onProgress(@NonNull Request request, long currentSize, long totalSize);
}
