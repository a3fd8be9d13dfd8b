/*
 * Binds the webView field of IntegralGoodsDetailGraphicFragment by id and clears it in unbind; a
 * missing view or a view of another type fails at bind time.
 */
package com.cyrirex.hkfight.ui.fragment.Integral;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class IntegralGoodsDetailGraphicFragment_ViewBinding implements Unbinder {
  private IntegralGoodsDetailGraphicFragment target;

  public IntegralGoodsDetailGraphicFragment_ViewBinding(final IntegralGoodsDetailGraphicFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailGraphicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind throws at the check above.
    this.target = null;

    // With webView null, the fragment's show loads nothing after unbinding.
    target.webView = null;
  }
}
