/*
 * Binds the category fragment's annotated fields to views in its inflated layout and routes clicks
 * on the search bar and message icon to its onClick through a debouncing listener. The constructor
 * looks up each required view by id and casts it to the field's type; the two clickable views are
 * also kept here so unbind can detach their listeners. unbind clears every bound field and both
 * listeners, and a second call throws because the target has already been released.
 */
package com.cyrirex.hkfight.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrirex.hkfight.weight.ProgressLayout;
import com.kd.dfyh.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  private View llSearchView;
  private View ivMessageView;

  /**
   * Each lookup is a required one: a missing id or wrong view type fails with the given field
   * description rather than leaving a null field.
   */
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops rapid repeated taps, so one burst launches a screen at most
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rv_recomment = Utils.findRequiredViewAsType(source, R.id.rv_recomment, "field 'rv_recomment'", RecyclerView.class);
    target.swipeLayout1 = Utils.findRequiredViewAsType(source, R.id.swipeLayout1, "field 'swipeLayout1'", SwipeRefreshLayout.class);
    // The dot is bound as a plain View because only its visibility is used.
    target.dot_message = Utils.findRequiredView(source, R.id.dot_message, "field 'dot_message'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progressBar1'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // A null target means unbind already ran, so a repeated call is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.ivMessage = null;
    target.rvCategory = null;
    target.rv_recomment = null;
    target.swipeLayout1 = null;
    target.dot_message = null;
    target.progressBar = null;
    target.progressBar1 = null;

    // Detaching the listeners stops the released views from holding the fragment through their
    // click callbacks.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
