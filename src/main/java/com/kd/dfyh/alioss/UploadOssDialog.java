/*
 * Shows a full-screen dialog that uploads one local file to an OSS bucket with STS credentials,
 * displays the percent done, and forwards every upload callback to an optional listener.
 * Builder.create must run first: it inflates the views through initView and sets the file path and
 * listener. start() then shows the dialog and begins the upload. Progress arrives from the SDK
 * callback and is sent as a Handler message, so the views are updated on the thread that built the
 * dialog. The dialog closes itself on success, on failure, or when the cancel button stops the
 * task.
 */
package com.kd.dfyh.alioss;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.svideo.base.widget.CircleProgressBar;
import com.kd.dfyh.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

public class UploadOssDialog extends Dialog  {

    private static final String TAG = "UploadOssDialog";

    private Context mContext;
    private CircleProgressBar mProgressBar;
    private TextView mTvProgress;
    private FrameLayout mDownloadContent;

    public OnUploadListener mOnUploadListener;

    public String mFilePath;

    private OssService mService;
    private OSSAsyncTask mUploadTask;

    public UploadOssDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        this.mContext = context;
        
        // The Handler is tied to the looper of the constructing thread. Upload callbacks use it to
        // hand the percent to the views rather than touching them directly.
        progressHandler= new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The message's what field carries the percent (0 to 100) that onProgress
                // computed; it is not a message type code.
                int progressValue = msg.what;
                mTvProgress.setText(progressValue + "%");
                mProgressBar.setProgress(progressValue);
            }
        };
    }

    /**
     * Set in the constructor, so it exists before any upload can post to it.
     */
    Handler progressHandler;

    private void initView() {
        View view = View.inflate(mContext, R.layout.upload_video_dialog_progress, null);
        mProgressBar = view.findViewById(R.id.alivc_little_progress);
        mTvProgress = view.findViewById(R.id.alivc_little_tv_progress);
        mTvProgress.setText("0%");
        mDownloadContent = view.findViewById(R.id.alivc_tittle_fl_download_content);
        view.findViewById(R.id.alivc_little_iv_cancel_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUploadTask is still null if cancel is pressed before start() has run upload().
                if (mUploadTask != null) {
                    mUploadTask.cancel();
                }
                dismiss();
            }
        });

        // Back presses cannot close the dialog, so it closes only through the cancel button,
        // success or failure.
        setCancelable(false);
        setContentView(view);
        //设置宽高全屏，顶部居中显示
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    /**
     * Needs a dialog made by Builder.create; otherwise the views are null when the first progress
     * message arrives.
     */
    public void start() {
        show();

        upload();
    }

    private void upload() {
        // A random UUID under the "mp4/" prefix gives each upload its own object key. onSuccess
        // reuses the same key to build the returned URL.
        String objectName = "mp4/"+ UUID.randomUUID().toString();
        mService = initOSS("https://oss-cn-beijing.aliyuncs.com", "examplebucket" );
        // The returned task is kept so the cancel button can stop it.
        mUploadTask = mService.asyncPutImage(objectName, mFilePath, new OssService.OnUploadListener() {
            @Override
            public void onProgress(@NonNull PutObjectRequest request, long currentSize, long totalSize) {
                if (mOnUploadListener != null) {
                    mOnUploadListener.onProgress(request, currentSize, totalSize);
                }

                // Scale 2 with HALF_DOWN rounds the ratio to hundredths before it is scaled. For
                // example, 1234 of 5000 gives 0.2468, which rounds to 0.25, then becomes 25.00 and
                // finally 25. totalSize must be nonzero or BigDecimal.divide throws
                // ArithmeticException.
                BigDecimal divide = BigDecimal.valueOf(currentSize).divide(BigDecimal.valueOf(totalSize), 2, RoundingMode.HALF_DOWN);
                BigDecimal decimal = divide.setScale(2);
                BigDecimal bigDecimal = decimal.multiply(BigDecimal.valueOf(100));
                int progress = bigDecimal.intValue();
                Log.d(TAG, "onProgress: "+progress);
                // Posts a message only when the percent differs from what the bar already shows,
                // so repeated callbacks inside one percent do not flood the Handler.
                if(progress != mProgressBar.getProgress()) {
                    progressHandler.sendEmptyMessage(progress);
                }
            }

            @Override
            public void onSuccess(@NonNull PutObjectRequest request, @NonNull PutObjectResult result) {
                // The public address is this fixed host prefix plus the object key. The listener
                // gets it, and not the PutObjectResult, as the file location.
                String url = "https://examplebucket.oss.example/" + objectName;
                if (mOnUploadListener != null) {
                    mOnUploadListener.onSuccess(request, result, url);
                }
                dismiss();
            }

            @Override
            public void onFailure(@NonNull PutObjectRequest request, @Nullable ClientException clientException, @Nullable ServiceException serviceException) {
                if (mOnUploadListener != null) {
                    mOnUploadListener.onFailure(request, clientException, serviceException);
                }
                dismiss();
            }
        });
    }

    /**
     * The client asks the STS server for temporary credentials instead of holding access keys. A
     * new client and OssService are built on each upload() call.
     */
    private OssService initOSS(String endpoint, String bucket) {
        // 使用STS的方式初始化OSSClient
        String STS_SERVER_URL = "https://sts.example/sts/";
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(STS_SERVER_URL);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        // The limits are at most 5 concurrent requests, and up to 2 retries after a failed request
        // before onFailure is reached.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。

        OSSClient ossClient = new OSSClient(mContext, endpoint, credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(ossClient, bucket);
    }

    /**
     * Collects the context, file path and listener, and applies them in create() once the views
     * exist. Both setters accept null: a null listener just means callbacks are not forwarded.
     */
    public static class Builder {
        private Context mContext;
        private String filePath;
        private OnUploadListener onUploadListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setUploadFile(@Nullable String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setOnUploadListener(@Nullable OnUploadListener onUploadListener) {
            this.onUploadListener = onUploadListener;
            return this;
        }

        public UploadOssDialog create() {
            UploadOssDialog uploadOssDialog = new UploadOssDialog(mContext);
            uploadOssDialog.initView();
            uploadOssDialog.mOnUploadListener = onUploadListener;
            uploadOssDialog.mFilePath = filePath;

            return uploadOssDialog;
        }
    }


    /**
     * These mirror the OssService callbacks one to one. onSuccess also receives the URL built from
     * the bucket host and object key.
     */
    public interface OnUploadListener {
        /**
         * 上传进度
         *
         * @param request     请求
         * @param currentSize 当前进度
         * @param totalSize   总大小
         */
        void onProgress(@NonNull PutObjectRequest request, long currentSize, long totalSize);

        /**
         * 上传成功回调
         *
         * @param request 请求
         * @param result  结果
         * @param url     文件地址
         */
        void onSuccess(@NonNull PutObjectRequest request, @NonNull PutObjectResult result, String url);

        /**
         * 上传失败回调
         *
         * @param request          请求
         * @param clientException  客户端错误
         * @param serviceException 服务端错误
         */
        void onFailure(@NonNull PutObjectRequest request, @Nullable ClientException clientException, @Nullable ServiceException serviceException);
    }
}
