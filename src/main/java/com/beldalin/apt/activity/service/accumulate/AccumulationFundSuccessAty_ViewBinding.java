/*
 * Binds an AccumulationFundSuccessAty result screen, with its status image, status text and tip
 * text, to that activity's fields. It forwards clicks on back_RL, the only clickable view, to
 * onViewClicked. unbind clears the fields and the listener, and a second call throws.
 */
package com.beldalin.apt.activity.service.accumulate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class AccumulationFundSuccessAty_ViewBinding implements Unbinder {
  private AccumulationFundSuccessAty target;

  /**
   * Holds back_RL only so unbind can remove its click listener.
   */
  private View view7f090097;

  public AccumulationFundSuccessAty_ViewBinding(AccumulationFundSuccessAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccumulationFundSuccessAty_ViewBinding(final AccumulationFundSuccessAty target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id throws IllegalStateException that names the field
    // and binding stops.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_Tip_Tv, "field 'statusTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    view7f090097 = view;
    // The debouncing listener swallows a repeat click that arrives before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AccumulationFundSuccessAty target = this.target;
    // Fails if the bindings were already cleared, since target is set to null right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tipIv = null;
    target.statusTv = null;
    target.statusTipTv = null;

    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
