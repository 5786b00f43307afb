/*
 * Connects a TalentProgressFrg to its inflated layout. It assigns the container, refresh layout,
 * list, "look all" view and empty-state views found by id in source to the fragment's fields.
 * Clicks on the "look all" view are routed to onViewClicked. unbind clears all fields first, then
 * removes the listener through a saved reference, and works only once.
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

public final class TalentProgressFrg_ViewBinding implements Unbinder {
  private TalentProgressFrg target;

  /**
   * Needed apart from target.lookAllSTV, which unbind sets to null before it detaches the
   * listener.
   */
  private View lookAllView;

  public TalentProgressFrg_ViewBinding(final TalentProgressFrg target, View source) {
    this.target = target;

    target.listRL = Utils.findRequiredViewAsType(source, R.id.list_RL, "field 'listRL'", RelativeLayout.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    View view;
    // A single lookup feeds both the typed field and the listener, and the description names both
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.lookAll_STV, "field 'lookAllSTV' and method 'onViewClicked'");
    // castView re-types the view already found, throwing if it is not a SuperTextView, instead of
    // searching source again.
    target.lookAllSTV = Utils.castView(view, R.id.lookAll_STV, "field 'lookAllSTV'", SuperTextView.class);
    lookAllView = view;
    // Repeat clicks in quick succession are filtered by the debouncing base class before the view
    // reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Because these come after the listener is set, a failure here leaves the listener attached
    // and holding the fragment.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TalentProgressFrg target = this.target;
    // The check rejects a second unbind, since this.target is nulled immediately after it passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRL = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.lookAllSTV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // The fragment field is already null at this point, so the saved view is used to release the
    // listener and its captured fragment.
    lookAllView.setOnClickListener(null);
    lookAllView = null;
  }
}
