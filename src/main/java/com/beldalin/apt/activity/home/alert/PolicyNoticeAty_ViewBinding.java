/*
 * Binds PolicyNoticeAty's header views, a MagicIndicator tab strip and a CustomViewPager to the
 * activity's fields, and sends back-area clicks to onViewClicked(View). It uses the same ids and
 * types as ProgressQueryAty's binding. unbind nulls the fields and detaches the listener.
 */
package com.beldalin.apt.activity.home.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PolicyNoticeAty_ViewBinding implements Unbinder {
  private PolicyNoticeAty target;

  private View backRlView;

  public PolicyNoticeAty_ViewBinding(PolicyNoticeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyNoticeAty_ViewBinding(final PolicyNoticeAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The indicator and the pager are only looked up here. Any linking of tabs to pages happens
    // outside this class.
    target.tabMI = Utils.findRequiredViewAsType(source, R.id.tab_MI, "field 'tabMI'", MagicIndicator.class);
    target.customVP = Utils.findRequiredViewAsType(source, R.id.custom_VP, "field 'customVP'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check makes a second unbind throw IllegalStateException instead of dereferencing
    // backRlView after it has been cleared.
    PolicyNoticeAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tabMI = null;
    target.customVP = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
