/*
 * Fills GeneralResultAty's back icon, status bar spacer, title, tip icon and status text fields
 * from a root view, then hooks the back area to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root, so it must run after the activity's content view is in
 * place. unbind nulls the same fields, detaches the listener, and throws if called twice.
 */
package com.beldalin.apt.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * Binds GeneralResultAty's header and result views to its fields and routes the back click to
 * onViewClicked.
 */
public final class GeneralResultAty_ViewBinding implements Unbinder {
  private GeneralResultAty target;

  /**
   * Kept only so unbind can detach the listener, because the back area has no field on the
   * activity.
   */
  private View backRLView;

  public GeneralResultAty_ViewBinding(GeneralResultAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralResultAty_ViewBinding(final GeneralResultAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for the typed ones, the view is another class.
    // The quoted text names the field in that error.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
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
    GeneralResultAty target = this.target;
    // Clearing target first makes a repeated unbind stop at this check instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.statusNavBar = null;
    target.titleTv = null;
    target.tipIv = null;
    target.statusTv = null;

    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
