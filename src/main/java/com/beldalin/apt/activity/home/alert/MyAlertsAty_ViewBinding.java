/*
 * Binds MyAlertsAty's header views, a SmartRefreshLayout, a RecyclerView and the empty-state
 * layout, image and text to the activity's fields, and sends back-area clicks to
 * onViewClicked(View). Unlike the other list screens, it binds no content FrameLayout. unbind
 * nulls the eight fields and removes the listener.
 */
package com.beldalin.apt.activity.home.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;

public final class MyAlertsAty_ViewBinding implements Unbinder {
  private MyAlertsAty target;

  private View backRlView;

  public MyAlertsAty_ViewBinding(MyAlertsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAlertsAty_ViewBinding(final MyAlertsAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The lookups run in this order, so the first id that is missing or has the wrong type throws,
    // and no later field is assigned.
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    // The listener captures target and calls it directly, so the activity must still be alive
    // whenever a click can be delivered before unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local variable before clearing the field lets the rest of the method
    // null the activity's views after the binding has already marked itself cleared.
    MyAlertsAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
