/*
 * Binds an InvoiceDescAty to its layout: a header, two LinearLayout sections, and two clickable
 * views (back_RL and download_STV) that both call the activity's onViewClicked. Lookups are
 * required and run in the constructor; unbind nulls the activity fields and removes both
 * listeners, and it may be called once.
 */
package com.beldalin.apt.activity.mine.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class InvoiceDescAty_ViewBinding implements Unbinder {
  private InvoiceDescAty target;

  private View backRLView;

  private View downloadSTVView;

  public InvoiceDescAty_ViewBinding(InvoiceDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceDescAty_ViewBinding(final InvoiceDescAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // paperLLT and pdfLLT are only stored here; no listener is attached to either section.
    target.paperLLT = Utils.findRequiredViewAsType(source, R.id.paper_LLT, "field 'paperLLT'", LinearLayout.class);
    target.pdfLLT = Utils.findRequiredViewAsType(source, R.id.pdf_LLT, "field 'pdfLLT'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // download_STV has no activity field, so downloadSTVView is the only reference kept for
    // removing its listener at unbind. The handler has to branch on the view id to separate it
    // from back_RL.
    view = Utils.findRequiredView(source, R.id.download_STV, "method 'onViewClicked'");
    downloadSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDescAty target = this.target;
    // Throws on a repeat call because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.paperLLT = null;
    target.pdfLLT = null;

    // Removing listeners releases the activity captured by the anonymous listeners.
    backRLView.setOnClickListener(null);
    backRLView = null;
    downloadSTVView.setOnClickListener(null);
    downloadSTVView = null;
  }
}
