/*
 * Binds the title bar, a MagicIndicator tab strip and a CustomViewPager of a MyApplyAty screen,
 * and routes clicks on the back row to the activity's onViewClicked. The constructor stores the
 * found views on the activity. unbind clears them and detaches the back listener, and it may run
 * only once.
 */
package com.beldalin.apt.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MyApplyAty_ViewBinding implements Unbinder {
  private MyApplyAty target;

  private View backRl;

  public MyApplyAty_ViewBinding(MyApplyAty target) {
    // Looks up views under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MyApplyAty_ViewBinding(final MyApplyAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tabMI = Utils.findRequiredViewAsType(source, R.id.tab_MI, "field 'tabMI'", MagicIndicator.class);
    // Throws if custom_VP is missing or is not a CustomViewPager.
    target.customVP = Utils.findRequiredViewAsType(source, R.id.custom_VP, "field 'customVP'", CustomViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    // Held here only so unbind can remove its listener.
    backRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyApplyAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeat unbind hits the exception above.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tabMI = null;
    target.customVP = null;

    // The listener captures target; clearing it releases the activity from the back view.
    backRl.setOnClickListener(null);
    backRl = null;
  }
}
