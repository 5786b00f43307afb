/*
 * Binds the title bar views of a LeasingMangerAty screen and wires four clickable views to the
 * activity's single onViewClicked method: the back row and three image views. onViewClicked
 * receives the clicked view so it can tell them apart. Construction finds and stores everything,
 * and unbind nulls the activity's fields and detaches each listener. The constructor needs the
 * layout already set, and unbind runs only once.
 */
package com.beldalin.apt.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class LeasingMangerAty_ViewBinding implements Unbinder {
  private LeasingMangerAty target;

  private View backRl;

  /**
   * The three image views are held only here, for unbind, and are never assigned to the activity.
   */
  private View xzIv;

  private View hzIv;

  private View tzIv;

  public LeasingMangerAty_ViewBinding(LeasingMangerAty target) {
    // Roots the lookups at the decor view, so this must run after the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public LeasingMangerAty_ViewBinding(final LeasingMangerAty target, View source) {
    this.target = target;

    // A missing id under source throws IllegalStateException with the quoted description.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRl = view;
    // The debouncing listener lets through only the first of clicks arriving in quick succession
    // before passing it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Reusing the same local is fine because each listener reads only target, not view.
    view = Utils.findRequiredView(source, R.id.xz_Iv, "method 'onViewClicked'");
    xzIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hz_Iv, "method 'onViewClicked'");
    hzIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_Iv, "method 'onViewClicked'");
    tzIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LeasingMangerAty target = this.target;
    // A second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;

    // Each listener captures target; removing them drops the views' hold on the activity.
    backRl.setOnClickListener(null);
    backRl = null;
    xzIv.setOnClickListener(null);
    xzIv = null;
    hzIv.setOnClickListener(null);
    hzIv = null;
    tzIv.setOnClickListener(null);
    tzIv = null;
  }
}
