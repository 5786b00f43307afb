/*
 * Binds the application guide screen's header, tab indicator and two image views from a root view
 * into the activity. Only the back area gets a click listener, which forwards to onViewClicked.
 * unbind, allowed once, nulls all six activity fields and detaches that listener.
 */
package com.beldalin.apt.activity.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ApplicationGuideAty_ViewBinding implements Unbinder {
  private ApplicationGuideAty target;

  private View backRL;

  /**
   * Searches from the decor view, so call this only after the activity has set its content.
   */
  public ApplicationGuideAty_ViewBinding(ApplicationGuideAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplicationGuideAty_ViewBinding(final ApplicationGuideAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tabMI = Utils.findRequiredViewAsType(source, R.id.tab_MI, "field 'tabMI'", MagicIndicator.class);
    // Both images must be ImageViews in the layout; findRequiredViewAsType throws on a missing
    // view or a view of a different type.
    target.talentIv = Utils.findRequiredViewAsType(source, R.id.talent_Iv, "field 'talentIv'", ImageView.class);
    target.subsidyIv = Utils.findRequiredViewAsType(source, R.id.subsidy_Iv, "field 'subsidyIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplicationGuideAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tabMI = null;
    target.talentIv = null;
    target.subsidyIv = null;

    // backRL has no activity field, so this private copy is the only way to reach its listener
    // here.
    backRL.setOnClickListener(null);
    backRL = null;
  }
}
