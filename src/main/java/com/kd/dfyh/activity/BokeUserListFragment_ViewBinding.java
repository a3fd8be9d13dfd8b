/*
 * Binds BokeUserListFragment's RecyclerView and RefreshLayout fields to views in a given layout
 * and clears them again on unbind.
 */
package com.kd.dfyh.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd.dfyh.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BokeUserListFragment_ViewBinding implements Unbinder {
    private BokeUserListFragment target;

    @UiThread
    public BokeUserListFragment_ViewBinding(BokeUserListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type; the
        // string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        BokeUserListFragment target = this.target;
        // unbind may run only once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
