/*
 * Ties the talent-apartment test fragment to its layout by looking up the empty-state views, the
 * data list and the submit button under a source view. Submit clicks are forwarded to the
 * fragment's onViewClicked. A single unbind call undoes this, and a repeat throws.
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

public final class TalentApartmentTestFrg_ViewBinding implements Unbinder {
  private TalentApartmentTestFrg target;

  /**
   * Submit has no fragment field, so this reference is the only way unbind can reach it to remove
   * the listener.
   */
  private View submitSTVClick;

  @UiThread
  public TalentApartmentTestFrg_ViewBinding(final TalentApartmentTestFrg target, View source) {
    this.target = target;

    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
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
    TalentApartmentTestFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind trips the already-cleared check instead of
    // touching nulled views.
    this.target = null;

    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.dataRv = null;

    submitSTVClick.setOnClickListener(null);
    submitSTVClick = null;
  }
}
