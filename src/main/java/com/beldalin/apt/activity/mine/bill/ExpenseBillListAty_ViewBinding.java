/*
 * Connects the bill list screen's views to ExpenseBillListAty in one constructor pass: plain
 * fields for the status area, address, refreshable list and empty view, a ShadowLayout bar with
 * the price, and two debounced click sources that both end in onViewClicked. unbind reverses this
 * by nulling the fields and removing both listeners, and may run only once.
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
import com.beldalin.apt.widget.ShadowLayout;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ExpenseBillListAty's header, bill list and payment bar to its fields and routes back and
 * payment to onViewClicked.
 */
public final class ExpenseBillListAty_ViewBinding implements Unbinder {
  /**
   * Only reference to the activity this binder holds; cleared by unbind.
   */
  private ExpenseBillListAty target;

  private View backRLView;

  private View paymentSTVView;

  public ExpenseBillListAty_ViewBinding(ExpenseBillListAty target) {
    // Uses the decor view, so every id must be reachable from the activity window once its layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ExpenseBillListAty_ViewBinding(final ExpenseBillListAty target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id throws IllegalStateException with the quoted
    // field name, stopping the binding part way.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.tabNavLLT = Utils.findRequiredViewAsType(source, R.id.tab_Nav_LLT, "field 'tabNavLLT'", LinearLayout.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.billStatusIv = Utils.findRequiredViewAsType(source, R.id.billStatus_Iv, "field 'billStatusIv'", ImageView.class);
    target.billTitleTv = Utils.findRequiredViewAsType(source, R.id.billTitle_Tv, "field 'billTitleTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    // ShadowLayout is the app's own widget; the type check passes only if the bottom_SLT view is
    // that class or a subclass.
    target.bottomSLT = Utils.findRequiredViewAsType(source, R.id.bottom_SLT, "field 'bottomSLT'", ShadowLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
    // payment_STV serves as field and click target, so it is looked up once and the same view is
    // kept in paymentSTVView for unbind.
    view = Utils.findRequiredView(source, R.id.payment_STV, "field 'paymentSTV' and method 'onViewClicked'");
    target.paymentSTV = Utils.castView(view, R.id.payment_STV, "field 'paymentSTV'", SuperTextView.class);
    paymentSTVView = view;
    // Debounced: once a click gets through, clicks on any debounced view are ignored until the
    // main thread re-enables them, so a double tap does not enter onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ExpenseBillListAty target = this.target;
    // A second unbind finds target already null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.tabNavLLT = null;
    target.backIv = null;
    target.titleTv = null;
    target.billStatusIv = null;
    target.billTitleTv = null;
    target.addressTv = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyTv = null;
    target.emptyIv = null;
    target.bottomSLT = null;
    target.priceTv = null;
    target.paymentSTV = null;

    backRLView.setOnClickListener(null);
    backRLView = null;
    paymentSTVView.setOnClickListener(null);
    paymentSTVView = null;
  }
}
