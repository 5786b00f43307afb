/*
 * Binds an InvoiceSubmitSuccessAty to its layout: a header, a tip image, two status texts, and
 * submit_STV and back_RL, both routed to onViewClicked. Unlike the other action buttons in this
 * package, submit_STV is also stored in a typed activity field as a SuperTextView, so the activity
 * can change it. Unbind nulls the fields, detaches both listeners and may run once.
 */
package com.beldalin.apt.activity.mine.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class InvoiceSubmitSuccessAty_ViewBinding implements Unbinder {
  private InvoiceSubmitSuccessAty target;

  private View submitSTVView;

  private View backRLView;

  public InvoiceSubmitSuccessAty_ViewBinding(InvoiceSubmitSuccessAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceSubmitSuccessAty_ViewBinding(final InvoiceSubmitSuccessAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_Tip_Tv, "field 'statusTipTv'", TextView.class);
    // The description names both the field and the method, since this one lookup feeds the typed
    // field and the click binding. A view that is not a SuperTextView fails in castView.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_RL is bound after submit_STV. Both share the debounced handler, so a tap on one can
    // swallow a near-simultaneous tap on the other.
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
    InvoiceSubmitSuccessAty target = this.target;
    // Throws if bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tipIv = null;
    target.statusTv = null;
    target.statusTipTv = null;
    target.submitSTV = null;

    // Detaching both listeners drops their captured activity reference; the field is nulled
    // afterwards so the view is no longer held here either.
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
