/*
 * Binds an InvoiceFailAty to its layout: a header, a tip image and two status texts, with back_RL
 * as the only clickable view, routed to onViewClicked. The constructor performs required lookups
 * against the given root; unbind clears the fields and the listener, and works once only.
 */
package com.beldalin.apt.activity.mine.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class InvoiceFailAty_ViewBinding implements Unbinder {
  private InvoiceFailAty target;

  private View backRLView;

  public InvoiceFailAty_ViewBinding(InvoiceFailAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceFailAty_ViewBinding(final InvoiceFailAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // tipIv, statusTv and statusTipTv are display-only, with no listener, so unbind just nulls
    // them.
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_Tip_Tv, "field 'statusTipTv'", TextView.class);
    // back_RL gets a click listener but no activity field; backRLView is kept so unbind can detach
    // it.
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
    InvoiceFailAty target = this.target;
    // A null target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tipIv = null;
    target.statusTv = null;
    target.statusTipTv = null;

    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
