/*
 * Binds the house-renewal screen of a HouseRenewalAty. It looks up twenty-four views by id into
 * the activity's fields, among them the rent details, an empty-state block, a pay panel and a
 * download row. It also attaches debouncing click listeners to five views. All five listeners call
 * the same onViewClicked with the clicked view, so the activity tells submit, pay description,
 * download, back and pay apart by that view. The constructor does the whole binding at once, and
 * unbind, which may run only once, nulls the twenty-four fields and detaches the five listeners.
 */
package com.beldalin.apt.activity.service.renewal_house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;

public final class HouseRenewalAty_ViewBinding implements Unbinder {
  private HouseRenewalAty target;

  private View submitClick;

  /**
   * payDescClick and downLoadClick mirror views also stored on the activity, while backRlClick and
   * payClick are held only here. unbind needs all four to remove their listeners.
   */
  private View payDescClick, downLoadClick, backRlClick, payClick;

  /**
   * The decor-view root means the layout must already be in the window; the first required lookup
   * whose id is missing throws IllegalStateException.
   */
  public HouseRenewalAty_ViewBinding(HouseRenewalAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseRenewalAty_ViewBinding(final HouseRenewalAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.contentRL = Utils.findRequiredViewAsType(source, R.id.content_RL, "field 'contentRL'", RelativeLayout.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.villageName_Tv, "field 'villageNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.roomNumTv = Utils.findRequiredViewAsType(source, R.id.roomNum_Tv, "field 'roomNumTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_Tv, "field 'areaTv'", TextView.class);
    target.rentPriceTv = Utils.findRequiredViewAsType(source, R.id.rentPrice_Tv, "field 'rentPriceTv'", TextView.class);
    target.rentStartTimeTv = Utils.findRequiredViewAsType(source, R.id.rentStartTime_Tv, "field 'rentStartTimeTv'", TextView.class);
    target.rentEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rentEndTime_Tv, "field 'rentEndTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    // The untyped lookup lets one reference become the submitSTV field after the cast and also
    // carry the listener; castView throws if the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitClick = view;
    // A second tap that lands before the debouncing listener re-enables clicks is ignored, so a
    // quick double tap on submit does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_Tv, "field 'tipTv'", TextView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.rentTimeLLT = Utils.findRequiredViewAsType(source, R.id.rentTime_LLT, "field 'rentTimeLLT'", LinearLayout.class);
    target.effectiveTv = Utils.findRequiredViewAsType(source, R.id.effective_Tv, "field 'effectiveTv'", TextView.class);
    target.effectiveEndTv = Utils.findRequiredViewAsType(source, R.id.effectiveEnd_Tv, "field 'effectiveEndTv'", TextView.class);
    target.paySLT = Utils.findRequiredViewAsType(source, R.id.pay_SLT, "field 'paySLT'", ShadowLayout.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.payPrice_Tv, "field 'payPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payDesc_Tv, "field 'payDescTv' and method 'onViewClicked'");
    target.payDescTv = Utils.castView(view, R.id.payDesc_Tv, "field 'payDescTv'", TextView.class);
    payDescClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downLoad_LLT, "field 'downLoadLLT' and method 'onViewClicked'");
    target.downLoadLLT = Utils.castView(view, R.id.downLoad_LLT, "field 'downLoadLLT'", LinearLayout.class);
    downLoadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // pay_STV gets only a listener and no activity field, unlike the pay panel paySLT bound above.
    view = Utils.findRequiredView(source, R.id.pay_STV, "method 'onViewClicked'");
    payClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Capturing and nulling the target first makes a repeated unbind throw before any field or
    // listener is touched.
    HouseRenewalAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls match the constructor's assignments one for one. A view added to the binding
    // needs a matching null here and, if it is clickable, a listener removal below.
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.contentRL = null;
    target.villageNameTv = null;
    target.addressTv = null;
    target.roomNumTv = null;
    target.areaTv = null;
    target.rentPriceTv = null;
    target.rentStartTimeTv = null;
    target.rentEndTimeTv = null;
    target.statusTv = null;
    target.submitSTV = null;
    target.tipTv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.rentTimeLLT = null;
    target.effectiveTv = null;
    target.effectiveEndTv = null;
    target.paySLT = null;
    target.payPriceTv = null;
    target.payDescTv = null;
    target.downLoadLLT = null;

    // Each anonymous listener captures the activity, so clearing them drops the views' references
    // back to it.
    submitClick.setOnClickListener(null);
    submitClick = null;
    payDescClick.setOnClickListener(null);
    payDescClick = null;
    downLoadClick.setOnClickListener(null);
    downLoadClick = null;
    backRlClick.setOnClickListener(null);
    backRlClick = null;
    payClick.setOnClickListener(null);
    payClick = null;
  }
}
