/*
 * Shows a full-screen dialog that cannot be cancelled and whose WebView renders HTML fetched from
 * the server. Builder.create constructs the dialog and runs initView. initView inflates the
 * layout, sizes the window to the display and configures the WebView. start then shows the dialog
 * and requests the content, loading the returned HTML when the response carries data. The view
 * fields are set only in initView, so start must follow create.
 */
package com.kd.dfyh.alioss;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.kd.dfyh.R;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.bean.ClauseInfo;

public class LevelDialog extends Dialog {

    private static final String TAG = "UploadOssDialog";
    private Context mContext;
    private WebView tvContent;
    private FrameLayout mDownloadContent;

    /**
     * Builds no views; initView, run by Builder.create, does that.
     */
    public LevelDialog(Context context) {
        super(context, R.style.dialog2);
        this.mContext = context;
    }

    /**
     * 初始化view
     */
    private void initView() {
        View contentView = View.inflate(mContext, R.layout.level_dialog, null);
        tvContent = (WebView) contentView.findViewById(R.id.tv_content);
        mDownloadContent = contentView.findViewById(R.id.alivc_tittle_fl_download_content);
        contentView.findViewById(R.id.alivc_little_iv_cancel_download)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        // Back presses and outside touches cannot close the dialog, so closing goes through the
        // cancel icon's dismiss.
        setCancelable(false);
        setContentView(contentView);

        // Stretches the window to the full display width and height, pinned to the top and centred
        // horizontally.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = d.widthPixels; // 宽度设置为屏幕宽度
        lp.height = d.heightPixels;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);

        WebSettings settings = tvContent.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Remote images are blocked and file access and form saving are off, while scripts and DOM
        // storage stay on for the loaded HTML.
        settings.setBlockNetworkImage(true);//禁止加载网络图片
        settings.setAllowFileAccess(false);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);//开启DOM存储
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The later call takes effect, so the layout algorithm in use is SINGLE_COLUMN.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Text zoom is a percentage, so 500 renders text at five times normal size.
        settings.setTextZoom(500);

        // Returning false lets the WebView itself load any link the user follows.
        tvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        tvContent.setWebChromeClient(new WebChromeClient());
    }

    public void start() {
        this.show();
        upload();
    }

    private void upload() {
        // Runs without a progress dialog; on failure nothing is loaded into the WebView.
        ApiClient.getUserLevelInfo(13, new BaseObserver<BaseResponse<ClauseInfo>>(getContext()) {


            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected void onBaseNext(BaseResponse<ClauseInfo> response) {
                if (response.getData() != null) {
                    // The HTML comes from ClauseInfo.getContext and is rendered with no base URL,
                    // so relative links have nothing to resolve against.
                    tvContent.loadDataWithBaseURL(null, response.getData().getContext(), "text/html", "utf-8", null);
                }

            }

            @Override
            protected void onBaseError(Throwable throwable) {
                if (throwable instanceof AppException) {
                    AppException appException = (AppException) throwable;

                }
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * Runs initView right after construction, so the returned dialog is ready for start.
         */
        public LevelDialog create() {
            LevelDialog dialog = new LevelDialog(mContext);
            dialog.initView();
            return dialog;
        }
    }

}
