/*
 * Connects the views of an AccumulateGuideAty screen to that activity's fields and sends clicks on
 * the back_RL and submit_STV views to its onViewClicked method. The one-argument constructor
 * searches the window's decor view, while the two-argument one accepts any root view. unbind
 * undoes each field assignment and detaches both listeners, and it may run only once per binding.
 */
package com.beldalin.apt.activity.service.accumulate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class AccumulateGuideAty_ViewBinding implements Unbinder {
  private AccumulateGuideAty target;

  /**
   * Held only so unbind can detach the listener from back_RL, which is never stored on the
   * activity.
   */
  private View view7f090097;

  private View view7f0903c3;

  public AccumulateGuideAty_ViewBinding(AccumulateGuideAty target) {
    // The decor view is the root of the window's view tree, so the layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AccumulateGuideAty_ViewBinding(final AccumulateGuideAty target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field in its message, when no view
    // with this id exists under source.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    view7f090097 = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AccumulateGuideAty target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;

    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
  }
}
