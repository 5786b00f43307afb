/*
 * Connects VrWebAty's header, progress bar and the vrWv web view to the activity's fields, and
 * forwards back-row clicks, with the clicked view, to onViewClicked. The constructor does all
 * lookups at once and unbind undoes them. The fields therefore hold views only after construction
 * and are null again after unbind.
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

public final class VrWebAty_ViewBinding implements Unbinder {
  private VrWebAty target;

  private View backRlView;

  /**
   * Path for activities: looks views up under the decor view, which requires setContentView to
   * have run first.
   */
  public VrWebAty_ViewBinding(VrWebAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public VrWebAty_ViewBinding(final VrWebAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_PB, "field 'progressBar'", ProgressBar.class);
    target.vrWv = Utils.findRequiredViewAsType(source, R.id.vr_Wv, "field 'vrWv'", WebView.class);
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
    VrWebAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.progressBar = null;
    target.vrWv = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
