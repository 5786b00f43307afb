/*
 * Connects a SubsidyProgressFrg to its inflated layout. It fills the fragment's container,
 * refresh, list, "look all" and empty-state fields from views found by id in source. Clicks on the
 * "look all" view go to onViewClicked. unbind nulls every field, then detaches the listener
 * through its own saved reference, and it can run only once.
 */
package com.beldalin.apt.fragment.progress_query;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;

public final class SubsidyProgressFrg_ViewBinding implements Unbinder {
  private SubsidyProgressFrg target;

  /**
   * A separate reference is required because unbind nulls target.lookAllSTV before it removes the
   * listener.
   */
  private View lookAllView;

  public SubsidyProgressFrg_ViewBinding(final SubsidyProgressFrg target, View source) {
    this.target = target;

    target.listRL = Utils.findRequiredViewAsType(source, R.id.list_RL, "field 'listRL'", RelativeLayout.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.lookAll_STV, "field 'lookAllSTV' and method 'onViewClicked'");
    // castView checks that the view already found is a SuperTextView and throws if not, so no
    // second search of source is needed.
    target.lookAllSTV = Utils.castView(view, R.id.lookAll_STV, "field 'lookAllSTV'", SuperTextView.class);
    lookAllView = view;
    // The debouncing base class drops rapid repeat clicks, then passes the clicked view on to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These lookups run after the listener is attached, so if one fails, the listener already
    // holds the fragment.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SubsidyProgressFrg target = this.target;
    // Nulling this.target right after this check makes a repeated unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRL = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.lookAllSTV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Uses the saved view because the fragment field was cleared above; this also drops the
    // listener's captured fragment.
    lookAllView.setOnClickListener(null);
    lookAllView = null;
  }
}
