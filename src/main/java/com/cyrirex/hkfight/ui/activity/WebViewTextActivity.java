/*
 * The text_type extra picks both the title and the request. loadData sends a signed app_text
 * query; on success it renders the returned html in the WebView, and on failure showError shows
 * the message.
 */
package com.cyrirex.hkfight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyrirex.hkfight.base.BaseActivity;
import com.cyrirex.hkfight.base.BaseResult;
import com.cyrirex.hkfight.bean.net.AppText;
import com.cyrirex.hkfight.http.ApiManager;
import com.cyrirex.hkfight.http.Response;
import com.cyrirex.hkfight.http.RxHttp;
import com.cyrirex.hkfight.util.SignUtil;
import com.kd.dfyh.R;

import java.util.TreeMap;

/**
 * Shows a server text (app_text) by text_type, e.g. 5 member rules, 6 privacy policy.
 */
public class WebViewTextActivity extends BaseActivity {

    private WebView webView;
    private int textType;

    public static void launch(Activity activity, int textType) {
        Intent intent = new Intent(activity, WebViewTextActivity.class);
        intent.putExtra("text_type", textType);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        textType = getIntent().getIntExtra("text_type", 0);
        // 5 and 6 get their own titles. Every other value, including the default 0, is titled as
        // the user agreement.
        setBackTitle(textType == 5 ? "会员说明" : textType == 6 ? "隐私政策" : "用户协议");
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void loadData() {
        super.loadData();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("text_type", textType + "");
        // The TreeMap keeps keys sorted, and sign is put last so SignUtil.getMd5 sees only
        // text_type.
        map.put("sign", SignUtil.getMd5(map));
        new RxHttp<BaseResult<AppText>>().send(ApiManager.getService().getAppText(map),
                new Response<BaseResult<AppText>>(isLoad, mActivity) {
                    @Override
                    public void onSuccess(BaseResult<AppText> result) {
                        showContent();
                        // Relies on initView having set textType and webView. The html is rendered
                        // with no base url, as utf-8 text/html.
                        webView.loadDataWithBaseURL(null, result.data.content, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showError(msg);
                    }
                });
    }
}
