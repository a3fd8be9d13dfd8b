/*
 * Reuses WebViewActivity's page loading, but with no toolbar title and drawn under a transparent
 * status bar with dark icons.
 */
package com.kd.dfyh;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Friends-circle web page ("url", "token"): full screen under a transparent status bar, since the
 * page draws its own header below the status-bar height passed in its url.
 */
public class WebViewMomentsActivity extends WebViewActivity {

    @Override
    protected String getToolbarTitle() {
        return null;
    }

    @Override
    protected void setStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
    }
}
