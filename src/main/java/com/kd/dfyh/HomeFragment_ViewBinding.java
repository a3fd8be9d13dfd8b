/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and attaches click listeners that call
 * the fragment's handler methods; unbind() reverses all of this. A view that is both a field and a
 * click target is found once with findRequiredView and then cast. That reference is also kept in a
 * private field, so unbind() can later detach its listener. Binding needs the layout to exist
 * already, and unbind() may run only once.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.view.widget.CustomTextSwitcher;
import com.kd.dfyh.view.widget.IMGRigTopPointView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * target is the fragment whose fields get filled. unbind() sets it to null, and that is what makes
 * a second unbind() call fail.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these view fields keeps one clicked view so unbind() can remove its listener. They are
   * set in the constructor and set back to null in unbind().
   */
  private View view2131296799;

  private View view2131296305;

  private View view2131296811;

  private View view2131296808;

  private View view2131296810;

  private View view2131296806;

  private View view2131296807;

  private View view2131296791;

  private View view2131297065;

  /**
   * Every lookup searches below source, so it must be the root of the fragment's inflated layout.
   * A missing id or a wrong view type throws partway through, and fields assigned before that
   * point stay set. target is final so the anonymous listeners can capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, which is raised when the id is
    // absent or the view type does not match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is looked up once as a plain View so the same reference can be cast for the field
    // and also receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onCity'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131296799 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap calls onCity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCity(p0);
      }
    });
    // tvScore is looked up with an id from com.garlaren.taxiu.R instead of this package's R. If that id
    // is not present in the inflated layout, binding fails here with an exception.
    target.tvScore = Utils.findRequiredViewAsType(source, com.garlaren.taxiu.R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_signCount, "field 'tvSignCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_sign, "field 'viewSign' and method 'onSignClick'");
    target.viewSign = Utils.castView(view, R.id.view_sign, "field 'viewSign'", TextView.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_more, "field 'activityMore' and method 'onMoreActivityClick'");
    target.activityMore = Utils.castView(view, R.id.tv_activity_more, "field 'activityMore'", TextView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreActivityClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_podcast_more, "field 'podcastMore' and method 'onMorePoscastClick'");
    target.podcastMore = Utils.castView(view, R.id.tv_podcast_more, "field 'podcastMore'", TextView.class);
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMorePoscastClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moments_more, "field 'momentsMore' and method 'onMoreMomentsClick'");
    target.momentsMore = Utils.castView(view, R.id.tv_moments_more, "field 'momentsMore'", TextView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreMomentsClick(p0);
      }
    });
    target.linearLayoutPodcast = Utils.findRequiredViewAsType(source, R.id.layout_podcast, "field 'linearLayoutPodcast'", LinearLayout.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.llPodcast = Utils.findRequiredViewAsType(source, R.id.ll_podcast, "field 'llPodcast'", LinearLayout.class);
    target.llMoments = Utils.findRequiredViewAsType(source, R.id.ll_moments, "field 'llMoments'", LinearLayout.class);
    // The view with id tv_home_news is cast to IMGRigTopPointView and stored as imgPoint; its
    // clicks go to onMoreClick.
    view = Utils.findRequiredView(source, R.id.tv_home_news, "field 'imgPoint' and method 'onMoreClick'");
    target.imgPoint = Utils.castView(view, R.id.tv_home_news, "field 'imgPoint'", IMGRigTopPointView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    target.linearLayoutMoments = Utils.findRequiredViewAsType(source, R.id.layout_moments, "field 'linearLayoutMoments'", LinearLayout.class);
    target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_search, "field 'llHomeSearch' and method 'onSearch'");
    target.llHomeSearch = Utils.castView(view, R.id.ll_home_search, "field 'llHomeSearch'", LinearLayout.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    target.llHomeHeard = Utils.findRequiredViewAsType(source, R.id.ll_home_head, "field 'llHomeHeard'", LinearLayout.class);
    target.llHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_headLayout, "field 'llHeadLayout'", LinearLayout.class);
    target.gridViewAppModule = Utils.findRequiredViewAsType(source, R.id.gv_app_module, "field 'gridViewAppModule'", GridView.class);
    target.tvDownUpTextSwitcher = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvDownUpTextSwitcher'", CustomTextSwitcher.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'scrollView'", ScrollView.class);
    // This view and view_search are bound only for clicks; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.view_show_sign_calendar, "method 'onShowSignCalendarClick'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowSignCalendarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_search, "method 'onSearchClick'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSearchClick takes no argument, so the clicked view p0 is dropped here.
        target.onSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before the fragment's fields are. A
    // repeated call therefore hits the null check and throws instead of running twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's view fields to null leaves the fragment holding no references into
    // the view hierarchy after unbind.
    target.refreshLayout = null;
    target.tvCity = null;
    target.tvScore = null;
    target.tvSignCount = null;
    target.viewSign = null;
    target.activityMore = null;
    target.podcastMore = null;
    target.momentsMore = null;
    target.linearLayoutPodcast = null;
    target.llActivity = null;
    target.llPodcast = null;
    target.llMoments = null;
    target.imgPoint = null;
    target.linearLayoutMoments = null;
    target.layoutActivity = null;
    target.llHomeSearch = null;
    target.llHomeHeard = null;
    target.llHeadLayout = null;
    target.gridViewAppModule = null;
    target.tvDownUpTextSwitcher = null;
    target.scrollView = null;

    // Each listener is removed because the anonymous listeners hold the fragment, and leaving them
    // on the views would keep the fragment reachable from those views.
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
  }
}
