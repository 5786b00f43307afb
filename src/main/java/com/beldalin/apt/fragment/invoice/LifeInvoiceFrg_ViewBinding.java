/*
 * Attaches an invoice fragment's fields to views in its layout. The constructor resolves nine
 * required views from source and routes clicks on the select checkbox and the apply button to the
 * fragment's onViewClicked through debounced listeners. unbind clears the fragment fields and
 * removes both listeners, and it throws if called again.
 */
package com.beldalin.apt.fragment.invoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;

public final class LifeInvoiceFrg_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind so a later call can be refused.
   */
  private LifeInvoiceFrg target;

  /**
   * Remembered only for removing the checkbox's listener during unbind.
   */
  private View view7f09037d;

  private View view7f090083;

  public LifeInvoiceFrg_ViewBinding(final LifeInvoiceFrg target, View source) {
    this.target = target;

    View view;
    // Lookups fail fast with IllegalStateException, naming the field, if source lacks the id or
    // holds a view of another type.
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.houseSLT = Utils.findRequiredViewAsType(source, R.id.house_SLT, "field 'houseSLT'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.select_CB, "field 'selectCB' and method 'onViewClicked'");
    target.selectCB = Utils.castView(view, R.id.select_CB, "field 'selectCB'", CheckBox.class);
    view7f09037d = view;
    // The debouncing listener guards onViewClicked against repeated rapid taps on the checkbox.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // One handler serves both clickable views; onViewClicked tells them apart by clickedView.
        target.onViewClicked(clickedView);
      }
    });
    target.choiceNumTv = Utils.findRequiredViewAsType(source, R.id.choiceNum_Tv, "field 'choiceNumTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply_STV, "field 'applySTV' and method 'onViewClicked'");
    target.applySTV = Utils.castView(view, R.id.apply_STV, "field 'applySTV'", SuperTextView.class);
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LifeInvoiceFrg target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.houseSLT = null;
    target.selectCB = null;
    target.choiceNumTv = null;
    target.priceTv = null;
    target.applySTV = null;

    // Removing each listener ends its reference to the fragment, so a view kept beyond unbind
    // cannot keep the fragment alive or deliver clicks.
    view7f09037d.setOnClickListener(null);
    view7f09037d = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
  }
}
