/*
 * Shows HTML content in a WebView. setData keeps the content and initView marks the point where
 * the view is bound; both call show, which loads only when webView and content are both non-null,
 * so either order of calls works.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.cyrirex.hkfight.base.BaseFragment;
import com.kd.dfyh.R;

/**
 * 图文详情: the HTML content of a goods or integral goods. setData may come before the view
 * exists, so the content is kept and shown once it does.
 */
public class IntegralGoodsDetailGraphicFragment extends BaseFragment {
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Null until setData; an empty string is still loaded, as a blank page.
     */
    private String content;

    @Override
    public int setLayout() {
        return R.layout.fragment_goods_graphic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        show();
    }

    @Override
    public void loadData() {
    }

    public void setData(String content) {
        this.content = content;
        show();
    }

    private void show() {
        if (webView != null && content != null) {
            // Loaded as UTF-8 HTML with no base URL, so the content can only resolve absolute
            // links.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
