/*
 * Connects MerchantEnlistActivity to its layout. It looks up each bound field by id and stores it
 * on the activity, then attaches click listeners that call the activity's handlers for the two ID
 * card images, their delete buttons and the tv_login submit button. Each clickable view is also
 * kept here so unbind can detach its listener. unbind nulls every field it set and may run only
 * once.
 */
package com.cyrirex.hkfight.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kd.dfyh.R;

public class MerchantEnlistActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which is how a second unbind is detected.
   */
  private MerchantEnlistActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View cardFrontView;

  private View cardSideView;

  private View loginView;

  private View cardFontDeleteView;

  private View cardBackFontDeleteView;

  public MerchantEnlistActivity_ViewBinding(MerchantEnlistActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantEnlistActivity_ViewBinding(final MerchantEnlistActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etBrandName = Utils.findRequiredViewAsType(source, R.id.et_brand_name, "field 'etBrandName'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWhats = Utils.findRequiredViewAsType(source, R.id.et_whats, "field 'etWhats'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.RadioGroup1, "field 'radioGroup'", RadioGroup.class);
    // The card image is looked up once and serves both as the ivCardFront field and as the click
    // source for onImageClick, which tells the two cards apart by view id.
    view = Utils.findRequiredView(source, R.id.et_card_front, "field 'ivCardFront' and method 'onImageClick'");
    target.ivCardFront = Utils.castView(view, R.id.et_card_front, "field 'ivCardFront'", ImageView.class);
    cardFrontView = view;
    // The debouncing listener drops clicks that arrive before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_card_side, "field 'ivCardSide' and method 'onImageClick'");
    target.ivCardSide = Utils.castView(view, R.id.et_card_side, "field 'ivCardSide'", ImageView.class);
    cardSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cardfont_delete, "field 'viewCardFontDelete' and method 'onCardFontDeleteClick'");
    target.viewCardFontDelete = view;
    cardFontDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardFontDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cardbackfont_delete, "field 'viewCardBackFontDelete' and method 'onCardBackFontDeleteClick'");
    target.viewCardBackFontDelete = view;
    cardBackFontDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardBackFontDeleteClick(p0);
      }
    });
    // The submit button only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MerchantEnlistActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.etCompanyName = null;
    target.etBrandName = null;
    target.etShopName = null;
    target.etUrl = null;
    target.etContactName = null;
    target.etPhone = null;
    target.etWhats = null;
    target.etWechat = null;
    target.etCardNo = null;
    target.radioGroup = null;
    target.ivCardFront = null;
    target.ivCardSide = null;
    target.viewCardFontDelete = null;
    target.viewCardBackFontDelete = null;

    // Removing the listeners drops their hold on the activity, since each one calls back into
    // target.
    cardFrontView.setOnClickListener(null);
    cardFrontView = null;
    cardSideView.setOnClickListener(null);
    cardSideView = null;
    cardFontDeleteView.setOnClickListener(null);
    cardFontDeleteView = null;
    cardBackFontDeleteView.setOnClickListener(null);
    cardBackFontDeleteView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
