/*
 * Binds CheckInDescAty's fields to views in its layout and routes clicks on five controls to the
 * activity's single onViewClicked method. Two of the clicked views, assetView_Tv and
 * collection_Tv, are also stored in activity fields, while back_RL, error_STV and pay_STV only get
 * listeners. Each clicked view is also kept in a field of the binding, so unbind can detach its
 * listener after the activity fields are nulled. unbind can run once and throws on a second call.
 */
package com.beldalin.apt.activity.service.check_in;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class CheckInDescAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the binding has already
   * been released.
   */
  private CheckInDescAty target;

  /**
   * This field and the four below it exist only for unbind, which needs each clicked view to clear
   * its listener.
   */
  private View assetViewClick;

  private View collectionClick;

  private View backRLClick;

  private View errorClick;

  private View payClick;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every required lookup throws.
   */
  public CheckInDescAty_ViewBinding(CheckInDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckInDescAty_ViewBinding(final CheckInDescAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source, and each typed lookup also throws if
    // the view has another class. The string names the field in that error message.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.villageName_Tv, "field 'villageNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.houseNumber_Tv, "field 'houseNumberTv'", TextView.class);
    target.effectiveDateTv = Utils.findRequiredViewAsType(source, R.id.effectiveDate_Tv, "field 'effectiveDateTv'", TextView.class);
    target.terminationDateTv = Utils.findRequiredViewAsType(source, R.id.terminationDate_Tv, "field 'terminationDateTv'", TextView.class);
    target.monthlyRentTv = Utils.findRequiredViewAsType(source, R.id.monthlyRent_Tv, "field 'monthlyRentTv'", TextView.class);
    target.paymentTv = Utils.findRequiredViewAsType(source, R.id.payment_Tv, "field 'paymentTv'", TextView.class);
    target.depositTv = Utils.findRequiredViewAsType(source, R.id.deposit_Tv, "field 'depositTv'", TextView.class);
    target.readRateTv = Utils.findRequiredViewAsType(source, R.id.readRate_Tv, "field 'readRateTv'", TextView.class);
    target.waterMeterTv = Utils.findRequiredViewAsType(source, R.id.waterMeter_Tv, "field 'waterMeterTv'", TextView.class);
    target.electricityMeterTv = Utils.findRequiredViewAsType(source, R.id.electricityMeter_Tv, "field 'electricityMeterTv'", TextView.class);
    // One lookup serves both the field and the click binding: the view is found as a View, cast
    // for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.assetView_Tv, "field 'assetViewTv' and method 'onViewClicked'");
    target.assetViewTv = Utils.castView(view, R.id.assetView_Tv, "field 'assetViewTv'", TextView.class);
    assetViewClick = view;
    // Every listener calls the same onViewClicked with the tapped view as its argument, and the
    // debouncing drops repeat clicks that arrive before the listener re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_Tv, "field 'collectionTv' and method 'onViewClicked'");
    target.collectionTv = Utils.castView(view, R.id.collection_Tv, "field 'collectionTv'", TextView.class);
    collectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btmLLT is bound as a field only and gets no click listener.
    target.btmLLT = Utils.findRequiredViewAsType(source, R.id.btm_LLT, "field 'btmLLT'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // error_STV and pay_STV are bound for clicks only; the activity keeps no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.error_STV, "method 'onViewClicked'");
    errorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CheckInDescAty target = this.target;
    // Reading target and checking it before clearing makes a second unbind throw instead of
    // running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.villageNameTv = null;
    target.addressTv = null;
    target.houseNumberTv = null;
    target.effectiveDateTv = null;
    target.terminationDateTv = null;
    target.monthlyRentTv = null;
    target.paymentTv = null;
    target.depositTv = null;
    target.readRateTv = null;
    target.waterMeterTv = null;
    target.electricityMeterTv = null;
    target.assetViewTv = null;
    target.collectionTv = null;
    target.btmLLT = null;

    // The anonymous listeners capture the activity, so removing them from each stored view stops
    // the views from keeping the released activity reachable.
    assetViewClick.setOnClickListener(null);
    assetViewClick = null;
    collectionClick.setOnClickListener(null);
    collectionClick = null;
    backRLClick.setOnClickListener(null);
    backRLClick = null;
    errorClick.setOnClickListener(null);
    errorClick = null;
    payClick.setOnClickListener(null);
    payClick = null;
  }
}
