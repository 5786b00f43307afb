/*
 * Binds MyAlertsDescAty's header views and three text views to the activity's fields: heading,
 * time and content. It sends back-area clicks to onViewClicked(View), and unbind reverses both
 * steps.
 */
package com.beldalin.apt.activity.home.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class MyAlertsDescAty_ViewBinding implements Unbinder {
  private MyAlertsDescAty target;

  private View backRlView;

  public MyAlertsDescAty_ViewBinding(MyAlertsDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAlertsDescAty_ViewBinding(final MyAlertsDescAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The three text views are bound only as fields and have no listeners, so the activity fills
    // them in itself.
    target.headTv = Utils.findRequiredViewAsType(source, R.id.head_Tv, "field 'headTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_Tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_Tv, "field 'contentTv'", TextView.class);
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
    MyAlertsDescAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.headTv = null;
    target.timeTv = null;
    target.contentTv = null;

    // After the listener is removed and the field is nulled, a click on the back area no longer
    // reaches the activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
