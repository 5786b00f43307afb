/*
 * Binds ProgressQueryAty's header views, a MagicIndicator tab strip and a CustomViewPager to the
 * activity's fields, and sends back-area clicks to onViewClicked(View). The indicator and the
 * pager are only looked up here. Any linking between them happens outside this class. unbind nulls
 * the fields and detaches the listener.
 */
package com.beldalin.apt.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ProgressQueryAty_ViewBinding implements Unbinder {
  private ProgressQueryAty target;

  private View backRlView;

  public ProgressQueryAty_ViewBinding(ProgressQueryAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProgressQueryAty_ViewBinding(final ProgressQueryAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // Each of these lookups throws if the layout has no view with this id, or if the view with
    // this id is not a MagicIndicator or a CustomViewPager.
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
    ProgressQueryAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tabMI = null;
    target.customVP = null;

    // Only the back area had a listener, so it is the only view kept here and the only listener
    // removed.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
