/*
 * Binds WebFactoryAty's header, a web container with its WebView and progress bar, a content area
 * and the empty-state views. Clicks from both the back row and the submit view go to one
 * onViewClicked handler. Since both listeners pass the clicked view, the activity must tell the
 * two apart by the view's ID. The constructor performs all lookups, and unbind clears every field
 * and both listeners.
 */
package com.beldalin.apt.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class WebFactoryAty_ViewBinding implements Unbinder {
  private WebFactoryAty target;

  private View backRlView;

  /**
   * Held only so unbind can remove the submit listener; the activity has no field for it.
   */
  private View submitStvView;

  public WebFactoryAty_ViewBinding(WebFactoryAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the two anonymous listeners capture it. They call through that
   * captured reference even after unbind nulls this.target, which is why unbind must also detach
   * them.
   */
  public WebFactoryAty_ViewBinding(final WebFactoryAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.webLLT = Utils.findRequiredViewAsType(source, R.id.web_LLT, "field 'webLLT'", LinearLayout.class);
    target.contentWV = Utils.findRequiredViewAsType(source, R.id.content_WV, "field 'contentWV'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentLLT = Utils.findRequiredViewAsType(source, R.id.content_LLT, "field 'contentLLT'", LinearLayout.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    backRlView = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up by ID with the same required check, so a layout without submit_STV throws here,
    // naming onViewClicked in the message.
    submitStvView = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    submitStvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WebFactoryAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.webLLT = null;
    target.contentWV = null;
    target.progressBar = null;
    target.contentLLT = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
    submitStvView.setOnClickListener(null);
    submitStvView = null;
  }
}
