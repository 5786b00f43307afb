/*
 * Binds a MyAppointmentAty list screen: a title bar, a SmartRefreshLayout around a RecyclerView,
 * and an empty-state layout with an icon and text. It also wires a back row whose clicks go to the
 * activity's onViewClicked. The constructor looks up and stores each view, and unbind nulls those
 * same fields and detaches the listener. Each instance can be unbound once.
 */
package com.beldalin.apt.activity.mine;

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

public final class MyAppointmentAty_ViewBinding implements Unbinder {
  private MyAppointmentAty target;

  private View backRl;

  public MyAppointmentAty_ViewBinding(MyAppointmentAty target) {
    // Roots the lookups at the decor view; calling it before the layout is set makes the first
    // required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyAppointmentAty_ViewBinding(final MyAppointmentAty target, View source) {
    this.target = target;

    // Any missing id throws IllegalStateException whose message names the quoted field.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    // Stored only here so unbind can remove the listener.
    backRl = view;
    // Debounced, so clicks arriving in quick succession reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyAppointmentAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target on a later call triggers the exception above.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Clearing the listener drops its captured target, so the back view no longer holds the
    // activity.
    backRl.setOnClickListener(null);
    backRl = null;
  }
}
