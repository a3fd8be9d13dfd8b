/*
 * Connects HomeFragment to its layout. The constructor looks up three required views into the
 * fragment's fields and puts click listeners on four views, all of which call
 * HomeFragment.onClick. The four clickable views are kept so that unbind can detach their
 * listeners; unbind also nulls the fragment's fields and may run only once.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View ivTopView;

  private View ivKefuView;

  private View ivMessageView;

  private View llSearchView;

  public HomeFragment_ViewBinding(final HomeFragment target, final View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onClick(clicked);
      }
    });
    target.dot_message = Utils.findRequiredView(source, R.id.dot_message, "field 'dot_message'");
    // iv_kefu, iv_message and ll_search get no field; they are looked up only to attach onClick.
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    ivKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.iv_top = null;
    target.dot_message = null;

    ivTopView.setOnClickListener(null);
    ivTopView = null;
    ivKefuView.setOnClickListener(null);
    ivKefuView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
