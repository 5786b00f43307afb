/*
 * Binds an InvoiceRecordAty to its layout: a header, a SmartRefreshLayout holding a RecyclerView,
 * and an empty-state block of a layout, image and text. Only back_RL gets a click handler,
 * onViewClicked. Lookups are required, so a layout lacking any of these ids or types fails in the
 * constructor. Unbind nulls every field and detaches the one listener, once.
 */
package com.beldalin.apt.activity.mine.invoice;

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

public final class InvoiceRecordAty_ViewBinding implements Unbinder {
  private InvoiceRecordAty target;

  private View backRLView;

  public InvoiceRecordAty_ViewBinding(InvoiceRecordAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceRecordAty_ViewBinding(final InvoiceRecordAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The refresh layout and list are only stored. Refresh, load and adapter wiring are not set up
    // by this binding.
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    // The empty-state views are bound alongside the list; choosing which one shows is up to the
    // activity.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    // back_RL is found only as a View, since no typed field is assigned for it.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceRecordAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Clearing the listener releases the activity reference held by the anonymous callback.
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
