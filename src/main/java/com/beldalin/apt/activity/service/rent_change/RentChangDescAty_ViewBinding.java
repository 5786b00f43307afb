/*
 * Looks up a RentChangDescAty's views under a root view, stores them in the activity's fields, and
 * sends clicks on three of them to the activity's single onViewClicked handler. The constructor
 * does all lookups and listener wiring at once; unbind reverses both, may run only once, and
 * leaves the activity's view fields null.
 */
package com.beldalin.apt.activity.service.rent_change;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class RentChangDescAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private RentChangDescAty target;

  /**
   * Held only so unbind can detach click listeners; for back_RL and add_STV these are the sole
   * references, as the activity has no fields for them.
   */
  private View layoutTvView;

  private View backRLView;

  private View addSTVView;

  public RentChangDescAty_ViewBinding(RentChangDescAty target) {
    // Searches the whole window, so the activity's content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RentChangDescAty_ViewBinding(final RentChangDescAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.descET = Utils.findRequiredViewAsType(source, R.id.desc_ET, "field 'descET'", EditText.class);
    // Found once as a plain View for the listener, then cast for the field; a missing id or a
    // non-TextView throws IllegalStateException naming the field.
    View view = Utils.findRequiredView(source, R.id.layout_Tv, "field 'layoutTv' and method 'onViewClicked'");
    target.layoutTv = Utils.castView(view, R.id.layout_Tv, "field 'layoutTv'", TextView.class);
    layoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_STV, "method 'onViewClicked'");
    addSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RentChangDescAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.descET = null;
    target.layoutTv = null;

    // Clearing listeners drops the anonymous callbacks that capture the activity, so the views no
    // longer reference it.
    layoutTvView.setOnClickListener(null);
    layoutTvView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    addSTVView.setOnClickListener(null);
    addSTVView = null;
  }
}
