/*
 * Fills the test-result activity's header and status fields from views found by id, and routes
 * back_RL clicks to onViewClicked. The one-argument constructor binds against the activity's
 * window. unbind nulls the six fields and the listener, and may be called only once.
 */
package com.beldalin.apt.activity.home.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class TestResultAty_ViewBinding implements Unbinder {
  private TestResultAty target;

  private View backRLClick;

  @UiThread
  public TestResultAty_ViewBinding(TestResultAty target) {
    // getWindow().getDecorView() is the root searched, so call this only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultAty_ViewBinding(final TestResultAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_Tip_Tv, "field 'statusTipTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLClick = view;
    // The debouncing listener ignores further clicks, on this or any other such listener, until
    // the main thread runs its next posted task, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tipIv = null;
    target.statusTv = null;
    target.statusTipTv = null;

    // Removing the listener releases the activity that the anonymous listener captured.
    backRLClick.setOnClickListener(null);
    backRLClick = null;
  }
}
