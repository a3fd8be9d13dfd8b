/*
 * Connects UpdateUrlActivity's URL field and confirm button to its view tree, routes confirm
 * clicks to svaeUrl, and undoes both in unbind.
 */
package com.kd.dfyh;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UpdateUrlActivity_ViewBinding implements Unbinder {
  private UpdateUrlActivity target;

  private View viewBtnConfirm;

  /**
   * Searches the whole window through the decor view, so it must run after setContentView; a
   * required view that is missing throws here.
   */
  public UpdateUrlActivity_ViewBinding(UpdateUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUrlActivity_ViewBinding(final UpdateUrlActivity target, View source) {
    this.target = target;

    View view;
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.editText, "field 'etUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'svaeUrl'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // Kept so unbind can still reach the button after target's own field has been cleared.
    viewBtnConfirm = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap calls svaeUrl once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.svaeUrl(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUrlActivity target = this.target;
    // A second unbind throws. target is nulled first, so the binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
