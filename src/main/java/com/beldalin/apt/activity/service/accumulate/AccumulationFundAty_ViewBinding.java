/*
 * Binds an AccumulationFundAty screen to its views and forwards clicks on submit_STV and back_RL
 * to the activity's onViewClicked. The screen has a scrollable content area with rental and
 * apply-status text views, plus a separate empty-state group with its own image and text. Binding
 * happens in the constructor, and unbind reverses it exactly once.
 */
package com.beldalin.apt.activity.service.accumulate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class AccumulationFundAty_ViewBinding implements Unbinder {
  private AccumulationFundAty target;

  /**
   * Keeps submit_STV so its listener can be removed. The same view is also stored in the
   * activity's submitSTV field.
   */
  private View view7f0903c3;

  private View view7f090097;

  public AccumulationFundAty_ViewBinding(AccumulationFundAty target) {
    // Searches from the window decor view, which requires the activity's layout to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public AccumulationFundAty_ViewBinding(final AccumulationFundAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // findRequiredViewAsType fails with an IllegalStateException if the view is missing or is not
    // a NestedScrollView.
    target.contentNSV = Utils.findRequiredViewAsType(source, R.id.content_NSV, "field 'contentNSV'", NestedScrollView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.villageName_Tv, "field 'villageNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.houseNumber_Tv, "field 'houseNumberTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_Tv, "field 'areaTv'", TextView.class);
    target.MonthlyRentTv = Utils.findRequiredViewAsType(source, R.id.MonthlyRent_Tv, "field 'MonthlyRentTv'", TextView.class);
    target.rentStartTimeTv = Utils.findRequiredViewAsType(source, R.id.rentStartTime_Tv, "field 'rentStartTimeTv'", TextView.class);
    target.rentEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rentEndTime_Tv, "field 'rentEndTimeTv'", TextView.class);
    target.applyStatusTv = Utils.findRequiredViewAsType(source, R.id.applyStatus_Tv, "field 'applyStatusTv'", TextView.class);
    // submit_STV is looked up once, cast to SuperTextView for the field, and then given the
    // listener, so the field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The empty-state views are bound alongside the content views. Which group is visible is left
    // to the activity.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_Tv, "field 'tipTv'", TextView.class);
    // back_RL is click-only, so the view held here is the sole reference used to detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AccumulationFundAty target = this.target;
    // A second unbind throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.contentNSV = null;
    target.villageNameTv = null;
    target.addressTv = null;
    target.houseNumberTv = null;
    target.areaTv = null;
    target.MonthlyRentTv = null;
    target.rentStartTimeTv = null;
    target.rentEndTimeTv = null;
    target.applyStatusTv = null;
    target.submitSTV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.tipTv = null;

    // Detaching the listeners stops a view that outlives the binding from reaching the activity
    // through the listener's captured target.
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
