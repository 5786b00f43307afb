/*
 * Looks up the invoice screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on the back area and the end text to the activity's single onViewClicked handler.
 * The constructor does every lookup at once. unbind reverses that work by nulling the activity's
 * fields and detaching both listeners, and it may be called only once.
 */
package com.beldalin.apt.activity.mine.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MyInvoiceAty_ViewBinding implements Unbinder {
  private MyInvoiceAty target;

  private View backRL;

  private View endTv;

  /**
   * Uses the activity's window decor view as the search root, so the content view must already be
   * set or the required lookups fail.
   */
  public MyInvoiceAty_ViewBinding(MyInvoiceAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInvoiceAty_ViewBinding(final MyInvoiceAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tabMI = Utils.findRequiredViewAsType(source, R.id.tab_MI, "field 'tabMI'", MagicIndicator.class);
    target.customVP = Utils.findRequiredViewAsType(source, R.id.custom_VP, "field 'customVP'", CustomViewPager.class);
    // These two views get only a listener and no activity field; they are kept here so unbind can
    // detach it. Both share one handler, so onViewClicked must tell them apart by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_Tv, "method 'onViewClicked'");
    endTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInvoiceAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tabMI = null;
    target.customVP = null;

    backRL.setOnClickListener(null);
    backRL = null;
    endTv.setOnClickListener(null);
    endTv = null;
  }
}
