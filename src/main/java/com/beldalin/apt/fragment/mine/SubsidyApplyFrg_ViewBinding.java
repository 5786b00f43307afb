/*
 * Connects a SubsidyApplyFrg to its inflated layout. The constructor finds the refresh layout,
 * list and empty-state views by id within source and stores them in the fragment's fields. It then
 * hooks the add-apply view's clicks to the fragment's onViewClicked. unbind reverses both steps
 * once, nulling the fields and detaching the listener; a second call throws.
 */
package com.beldalin.apt.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;

public final class SubsidyApplyFrg_ViewBinding implements Unbinder {
  private SubsidyApplyFrg target;

  /**
   * Kept solely so unbind can detach the listener, because no fragment field holds this view.
   */
  private View addApplySTV;

  public SubsidyApplyFrg_ViewBinding(final SubsidyApplyFrg target, View source) {
    this.target = target;

    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    View view;
    // A missing id throws with this description in the message, leaving the fields assigned above
    // already set.
    view = Utils.findRequiredView(source, R.id.addApply_STV, "method 'onViewClicked'");
    addApplySTV = view;
    // The debouncing base class filters rapid repeat clicks before doClick forwards the clicked
    // view to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubsidyApplyFrg target = this.target;
    // Because target is nulled right after this check, the check rejects any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Detaching the listener releases the fragment that the anonymous listener captured.
    addApplySTV.setOnClickListener(null);
    addApplySTV = null;
  }
}
