/*
 * Wires the payment web screen's views into fields of PayBillWebAty and routes back-row clicks to
 * its onViewClicked handler. The constructor looks up each view by resource ID inside a root view
 * and assigns it to the target. unbind later clears those same fields and the listener. Construct
 * first, then call unbind once; a second call throws.
 */
package com.beldalin.apt.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class PayBillWebAty_ViewBinding implements Unbinder {
  private PayBillWebAty target;

  private View backRlView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public PayBillWebAty_ViewBinding(PayBillWebAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayBillWebAty_ViewBinding(final PayBillWebAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_PB, "field 'progressBar'", ProgressBar.class);
    target.payWV = Utils.findRequiredViewAsType(source, R.id.pay_Wv, "field 'payWV'", WebView.class);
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
    PayBillWebAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.progressBar = null;
    target.payWV = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
