/*
 * Base for fragments: it inflates setLayout(), binds its views, and once the view exists runs the
 * same set-up order as BaseActivity. EventBus registration follows the view's life, from
 * onViewCreated to onDestroyView, so a fragment whose view is rebuilt registers again each time.
 */
package com.cyrirex.hkfight.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cyrirex.hkfight.toast.ToastCommom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment template: inflates setLayout(), binds its views, then runs initView, initListener and
 * loadData. Receives every EventBus event in onEvent while its view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    public abstract int setLayout();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is kept as an Activity for toasts and for subclasses; attaching to a
        // non-Activity context fails this cast.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is paired with the unregister in onDestroyView, so each view lifetime registers
        // once.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initListener();
        loadData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
    }

    public void tsg(String msg) {
        ToastCommom.createToastConfig().ToastShow(mActivity, msg);
    }
}
