/*
 * Binds the header views and a submit button of a PropertyRepairSuccessAty by id. Clicks on
 * submit_STV and back_RL go to the activity's single onViewClicked through debouncing listeners.
 * unbind, allowed once, nulls the four stored fields and detaches both listeners.
 */
package com.beldalin.apt.activity.service.property_repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class PropertyRepairSuccessAty_ViewBinding implements Unbinder {
  private PropertyRepairSuccessAty target;

  /**
   * submit_STV is both stored on the activity and kept here, while back_RL is kept only here for
   * unbinding.
   */
  private View submitClick;

  private View backRlClick;

  public PropertyRepairSuccessAty_ViewBinding(PropertyRepairSuccessAty target) {
    // The decor-view root requires the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyRepairSuccessAty_ViewBinding(final PropertyRepairSuccessAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // Fetched untyped so that one reference can be cast into submitSTV and also carry the
    // listener.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitClick = view;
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
  }

  @Override
  public void unbind() {
    PropertyRepairSuccessAty target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.submitSTV = null;

    submitClick.setOnClickListener(null);
    submitClick = null;
    backRlClick.setOnClickListener(null);
    backRlClick = null;
  }
}
