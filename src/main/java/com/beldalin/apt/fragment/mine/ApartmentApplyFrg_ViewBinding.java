/*
 * Connects an ApartmentApplyFrg to its inflated layout. The constructor looks up the refresh
 * layout, the list and the three empty-state views by id inside source and writes them straight
 * into the fragment's fields. It then sends clicks on the add-apply view to the fragment's
 * onViewClicked. unbind undoes all of this exactly once, so it must follow construction.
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

public final class ApartmentApplyFrg_ViewBinding implements Unbinder {
  private ApartmentApplyFrg target;

  /**
   * Held only so unbind can remove the click listener, since the fragment keeps no field for this
   * view.
   */
  private View addApplySTV;

  public ApartmentApplyFrg_ViewBinding(final ApartmentApplyFrg target, View source) {
    this.target = target;

    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    View view;
    // The description string goes into the exception raised when the id is missing from source;
    // fields assigned above stay set in that case.
    view = Utils.findRequiredView(source, R.id.addApply_STV, "method 'onViewClicked'");
    addApplySTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApartmentApplyFrg target = this.target;
    // Clearing this.target before anything else makes a second unbind fail here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    addApplySTV.setOnClickListener(null);
    addApplySTV = null;
  }
}
