package com.kd.dfyh.activity;

/**
 * The app's base screen for this package; its screens bring their own toolbar.
 */
public class BaseActivity extends com.kd.dfyh.BaseActivity {
}
