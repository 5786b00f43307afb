/*
 * Binds the rent-subsidy test fragment by finding the empty-state views, the subsidy list and the
 * submit button by id under the given view. Submit clicks go to the fragment's onViewClicked.
 * unbind clears the fields and the listener, and throws if called again.
 */
package com.beldalin.apt.activity.home.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class RentSubsidyTestFrg_ViewBinding implements Unbinder {
  private RentSubsidyTestFrg target;

  private View submitSTVClick;

  @UiThread
  public RentSubsidyTestFrg_ViewBinding(final RentSubsidyTestFrg target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the message
    // names the field.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.subsidyRv = Utils.findRequiredViewAsType(source, R.id.subsidy_Rv, "field 'subsidyRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    submitSTVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentSubsidyTestFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.subsidyRv = null;

    // Detaching the listener drops the view's reference to the captured fragment, so the view no
    // longer keeps it reachable.
    submitSTVClick.setOnClickListener(null);
    submitSTVClick = null;
  }
}
