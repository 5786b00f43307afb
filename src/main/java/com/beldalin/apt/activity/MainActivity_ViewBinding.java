/*
 * Fills MainActivity's pager and sliding tab fields from a root view, which defaults to the
 * window's decor view, and nulls both in unbind. unbind throws on a second call. Both lookups are
 * required, so a layout that lacks either id, or holds a view of another class there, fails at
 * construction.
 */
package com.beldalin.apt.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.tab.AdvanceViewPager;
import com.beldalin.apt.widget.tab.AdvancedSlidingTab;

/**
 * Binds MainActivity's pager and icon tab bar to its fields. Nothing is clicked through here;
 * the tab bar routes its own clicks.
 */
public final class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.advanceVP = Utils.findRequiredViewAsType(source, R.id.advance_VP, "field 'advanceVP'", AdvanceViewPager.class);
    target.advancedST = Utils.findRequiredViewAsType(source, R.id.advanced_ST, "field 'advancedST'", AdvancedSlidingTab.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is the only state here, and clearing it marks the bindings as released.
    this.target = null;

    target.advanceVP = null;
    target.advancedST = null;
  }
}
