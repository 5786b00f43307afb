/*
 * Binds a RentalSubsidyZoneAty to its layout. The activity receives statusNavBar, backIv and
 * titleTv. back_RL and submit_STV get debounced click listeners that both call
 * onViewClicked(View). unbind, allowed once, nulls those fields and detaches the two listeners.
 */
package com.beldalin.apt.activity.home.rental_subsidy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class RentalSubsidyZoneAty_ViewBinding implements Unbinder {
  private RentalSubsidyZoneAty target;

  private View backRlView;

  private View submitStvView;

  public RentalSubsidyZoneAty_ViewBinding(RentalSubsidyZoneAty target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RentalSubsidyZoneAty_ViewBinding(final RentalSubsidyZoneAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A rapid double tap on submit_STV reaches onViewClicked once, because the debounce drops
    // clicks until its re-enable task runs on the main thread.
    view = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    submitStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RentalSubsidyZoneAty target = this.target;
    // Throws if bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;

    // Removing the listeners releases the activity that the anonymous listeners captured.
    backRlView.setOnClickListener(null);
    backRlView = null;
    submitStvView.setOnClickListener(null);
    submitStvView = null;
  }
}
