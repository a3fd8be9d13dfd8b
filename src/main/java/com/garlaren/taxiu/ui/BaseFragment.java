/*
 * Builds a fragment's view from getBaseLayout and runs its setup hooks in a fixed order. loadData
 * runs in onCreateView, or, when needLazyLoad is true, once per built view in onResume. mLoaded
 * tracks that and is reset in onDestroyView, which also unregisters the fragment from EventBus.
 */
package com.garlaren.taxiu.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Template of the taxiu fragments. Data is loaded when the view is built, or, with
 * needLazyLoad, the first time the fragment is resumed with that view.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mRootView;
    private boolean mLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getBaseLayout(), container, false);
        // initBaseLayout gets the root before initView, initListener and loadData run.
        initBaseLayout((ViewGroup) mRootView);
        initView(savedInstanceState);
        initListener();
        if (!needLazyLoad()) {
            loadData();
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needLazyLoad() && !mLoaded) {
            mLoaded = true;
            loadData();
        }
    }

    /**
     * Subclasses register with EventBus when their view is built, so they leave it here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a rebuilt view loads again on its next resume.
        mLoaded = false;
        // Checked first so that fragments that never registered are skipped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public View getMRootView() {
        return mRootView;
    }

    protected abstract int getBaseLayout();

    protected abstract void initBaseLayout(ViewGroup rootView);

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected boolean needLazyLoad() {
        return false;
    }

    protected void toastShow(String msg) {
        // Relies on onAttach having set mActivity.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
