/*
 * Fixes the order of screen setup in onCreate, so subclasses only fill in the individual steps.
 */
package com.garlaren.taxiu.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Template of the taxiu screens: base layout, then views, listeners and data, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that every hook below may use mActivity.
        mActivity = this;
        setContentView(getBaseLayout());
        // Runs after setContentView, when the layout's views can be found.
        initBaseLayout();
        initView(savedInstanceState);
        initListener();
        loadData();
    }

    protected abstract int getBaseLayout();

    protected abstract void initBaseLayout();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void loadData();
}
