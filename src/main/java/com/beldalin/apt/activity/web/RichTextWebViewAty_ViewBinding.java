/*
 * Binds the rich-text screen's header, loading bar, CustomWebView, its scroll container and the
 * empty-state views to RichTextWebViewAty, and maps the back row to the no-argument onClick. The
 * constructor fills the fields. unbind clears the same set and removes the listener, leaving the
 * binding unusable afterwards.
 */
package com.beldalin.apt.activity.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.CustomWebView;

public final class RichTextWebViewAty_ViewBinding implements Unbinder {
  private RichTextWebViewAty target;

  /**
   * Kept so unbind can detach the listener it installs; the target holds no field for this view.
   */
  private View backRlView;

  public RichTextWebViewAty_ViewBinding(RichTextWebViewAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public RichTextWebViewAty_ViewBinding(final RichTextWebViewAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_PB, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", CustomWebView.class);
    target.contentNSV = Utils.findRequiredViewAsType(source, R.id.content_NSV, "field 'contentNSV'", NestedScrollView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    backRlView = Utils.findRequiredView(source, R.id.back_RL, "method 'onClick'");
    // The debouncing listener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap on back calls onClick once.
    backRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and then nulling this.target first means a second unbind sees null and
    // throws instead of clearing the fields twice.
    RichTextWebViewAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.progressBar = null;
    target.webView = null;
    target.contentNSV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
