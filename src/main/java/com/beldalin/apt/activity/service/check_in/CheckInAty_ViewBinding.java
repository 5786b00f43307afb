/*
 * Connects CheckInAty's view fields to views in its layout and sends clicks on the submit and back
 * controls to the activity's onViewClicked. The constructor looks up each view by id under one
 * root view, casting it where the field has a specific type. It also keeps the two clicked views
 * so that unbind can detach their listeners. unbind releases everything once, and a second call
 * throws because target is already null.
 */
package com.beldalin.apt.activity.service.check_in;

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

public final class CheckInAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the binding has already
   * been released.
   */
  private CheckInAty target;

  /**
   * Kept only so unbind can remove this view's listener, because the anonymous listener holds the
   * activity.
   */
  private View submitSTVView;

  private View backRLView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise every required lookup fails and throws.
   */
  public CheckInAty_ViewBinding(CheckInAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckInAty_ViewBinding(final CheckInAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.villageName_Tv, "field 'villageNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.houseNumber_Tv, "field 'houseNumberTv'", TextView.class);
    target.leaseDateTv = Utils.findRequiredViewAsType(source, R.id.leaseDate_Tv, "field 'leaseDateTv'", TextView.class);
    target.checkInTv = Utils.findRequiredViewAsType(source, R.id.checkIn_Tv, "field 'checkInTv'", TextView.class);
    // The submit view needs both a field and a click listener, so it is found once as a plain
    // View, then cast for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitSTVView = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    target.contentNSV = Utils.findRequiredViewAsType(source, R.id.content_NSV, "field 'contentNSV'", NestedScrollView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    // back_RL has no field on the activity, so it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckInAty target = this.target;
    // Checking before clearing makes a repeated unbind fail with an exception instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.villageNameTv = null;
    target.addressTv = null;
    target.houseNumberTv = null;
    target.leaseDateTv = null;
    target.checkInTv = null;
    target.submitSTV = null;
    target.statusTv = null;
    target.contentNSV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // The listeners capture the activity, so removing them stops these views from keeping the
    // released activity reachable.
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
