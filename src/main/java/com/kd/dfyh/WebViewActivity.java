/*
 * Opens one URL in a WebView with JavaScript and DOM storage enabled, attaching optional headers
 * taken from the intent. Back presses step through the page history before the screen closes.
 */
package com.kd.dfyh;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Web page screen. Extras: "url" (page), "title" (bar title), "token" (sent as the Authorization
 * header, like the API calls) and "number" (module code, e.g. "UWZ", sent as a header so the page
 * can tell which module opened it).
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Protected so that subclasses such as WebViewMomentsActivity reuse the same view.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Headers go only with this first load. Pages reached later through links are requested
        // without them.
        Map<String, String> headers = new HashMap<>();
        String token = getIntent().getStringExtra("token");
        // A missing or empty extra adds no header, so with neither extra the page loads with no
        // extra headers.
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        String number = getIntent().getStringExtra("number");
        if (!TextUtils.isEmpty(number)) {
            headers.put("number", number);
        }
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
    }

    @Override
    protected String getToolbarTitle() {
        String title = getIntent().getStringExtra("title");
        return title == null ? "" : title;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; the screen closes only at its start.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super, because the view is not reused once the screen is gone.
        webView.destroy();
        super.onDestroy();
    }
}
