/*
 * Connects MyConsultListAty's header, refresh layout, list and empty-state views to views found by
 * id. It also sends clicks on the back area to the activity's onViewClicked through a debounced
 * listener. unbind resets those fields, removes the listener and throws if it is called again.
 */
package com.beldalin.apt.activity.mine.consulting;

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

public final class MyConsultListAty_ViewBinding implements Unbinder {
  /**
   * Refers to the bound activity until unbind sets it to null. That null value is the signal that
   * the bindings are already cleared.
   */
  private MyConsultListAty target;

  /**
   * Holds the back area only so its listener can be removed. The activity has no field for this
   * view.
   */
  private View backRlView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public MyConsultListAty_ViewBinding(MyConsultListAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyConsultListAty_ViewBinding(final MyConsultListAty target, View source) {
    this.target = target;

    View view;
    // A missing id throws. The typed lookups also throw when the view found is not of the expected
    // class, and they name the field in the message.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    // Debounced listener: quick repeat taps are dropped, and the rest call onViewClicked with the
    // back-area view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied locally first so that clearing this.target does not stop the field resets below.
    MyConsultListAty target = this.target;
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

    // Clearing the listener stops the back area from calling the activity after unbind.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
