package com.kd.dfyh;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ResetNameActivity_ViewBinding implements Unbinder {
  private ResetNameActivity target;

  private View viewBtnUpdateName;

  public ResetNameActivity_ViewBinding(ResetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetNameActivity_ViewBinding(final ResetNameActivity target, View source) {
    this.target = target;

    View view;
    target.oldName = Utils.findRequiredViewAsType(source, R.id.tv_old_name, "field 'oldName'", TextView.class);
    target.newName = Utils.findRequiredViewAsType(source, R.id.et_new_name, "field 'newName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_name, "method 'updateName'");
    viewBtnUpdateName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldName = null;
    target.newName = null;

    viewBtnUpdateName.setOnClickListener(null);
    viewBtnUpdateName = null;
  }
}
