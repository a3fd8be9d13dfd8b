/*
 * launch packs title, content and type into the intent. initView reads them back, enables
 * JavaScript and picks loadUrl or loadDataWithBaseURL by type. The back key walks the page history
 * before leaving.
 */
package com.cyrirex.hkfight.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrirex.hkfight.base.BaseActivity;
import com.kd.dfyh.R;

/**
 * Web page screen: type 1 loads "content" as a url, type 2 shows it as html.
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    public static void launch(Activity activity, String title, String url) {
        // The three-argument form always means a url.
        launch(activity, title, url, 1);
    }

    public static void launch(Activity activity, String title, String content, int type) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        // A missing type reads as 1, so anything but 2 is loaded as a url.
        if (getIntent().getIntExtra("type", 1) == 2) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(content);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and closes the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
