/*
 * Finds six views of an AnnounceNoticeFrg layout by id inside source and assigns them to the
 * fragment's fields. unbind nulls the same six fields, and only once. No click listeners are set,
 * so the binding keeps no view of its own, only the target.
 */
package com.beldalin.apt.fragment.notice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;

public final class AnnounceNoticeFrg_ViewBinding implements Unbinder {
  private AnnounceNoticeFrg target;

  public AnnounceNoticeFrg_ViewBinding(AnnounceNoticeFrg target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // Fields set before a failing lookup remain assigned.
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.contentFL = Utils.findRequiredViewAsType(source, R.id.content_FL, "field 'contentFL'", FrameLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AnnounceNoticeFrg target = this.target;
    // A second unbind reaches this with target already null and throws, so the fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataSRF = null;
    target.contentFL = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
  }
}
