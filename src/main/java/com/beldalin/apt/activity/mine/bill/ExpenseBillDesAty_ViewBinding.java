/*
 * Wires the bill detail screen in one constructor pass: each required view is found by id and
 * stored in the activity's fields, and the pay button and back area get debounced listeners that
 * both end in onViewClicked. The two clickable views are also kept here so unbind can detach them
 * after clearing the fields.
 */
package com.beldalin.apt.activity.mine.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ExpenseBillDesAty's header, bill summary and item list to its fields and routes back and
 * pay to onViewClicked.
 */
public final class ExpenseBillDesAty_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ExpenseBillDesAty target;

  private View backRLView;

  /**
   * Holds the pay button for unbind; the same view also sits in target.paySTV.
   */
  private View paySTVView;

  public ExpenseBillDesAty_ViewBinding(ExpenseBillDesAty target) {
    // Window decor view as the lookup root, so this form only works once the activity's layout is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  public ExpenseBillDesAty_ViewBinding(final ExpenseBillDesAty target, View source) {
    this.target = target;

    View view;
    // Bound first: found as a View, then castView checks it is a SuperTextView and throws
    // IllegalStateException if not, before any other field is set.
    view = Utils.findRequiredView(source, R.id.pay_STV, "field 'paySTV' and method 'onViewClicked'");
    target.paySTV = Utils.castView(view, R.id.pay_STV, "field 'paySTV'", SuperTextView.class);
    paySTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id from here on throws after paySTV and its listener are already set, and no
    // Unbinder is returned to undo them.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tabNavLLT = Utils.findRequiredViewAsType(source, R.id.tab_Nav_LLT, "field 'tabNavLLT'", LinearLayout.class);
    target.descIv = Utils.findRequiredViewAsType(source, R.id.desc_Iv, "field 'descIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_Tv, "field 'timeTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.totalPrice_Tv, "field 'totalPriceTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    // back_RL has no field of its own; its only role here is the click.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpenseBillDesAty target = this.target;
    // Guards against a second call, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paySTV = null;
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tabNavLLT = null;
    target.descIv = null;
    target.statusTv = null;
    target.priceTv = null;
    target.timeTv = null;
    target.totalPriceTv = null;
    target.dataRv = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyLLT = null;
    target.dataSRF = null;

    backRLView.setOnClickListener(null);
    backRLView = null;
    // Clearing the listener removes the anonymous class that captured target, so the button no
    // longer references the activity.
    paySTVView.setOnClickListener(null);
    paySTVView = null;
  }
}
