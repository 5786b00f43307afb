/*
 * Attaches PreviewPDFAty's header views and its PDFView to the activity's fields and sends
 * back-row clicks to onViewClicked. Binding happens in the constructor. unbind reverses it by
 * nulling each field and detaching the listener, and it may run only once.
 */
package com.beldalin.apt.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.beldalin.apt.R;

public final class PreviewPDFAty_ViewBinding implements Unbinder {
  private PreviewPDFAty target;

  private View backRlView;

  public PreviewPDFAty_ViewBinding(PreviewPDFAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field in its message, when the ID is missing from
   * source or the view has another type, so a layout without pdfView fails here rather than later.
   */
  public PreviewPDFAty_ViewBinding(final PreviewPDFAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    backRlView = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPDFAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.pdfView = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
