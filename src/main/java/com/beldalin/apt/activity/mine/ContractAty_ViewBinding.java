/*
 * Binds the views of a ContractAty screen to its fields and routes clicks on the back row to its
 * onViewClicked handler. The two-argument constructor looks up each required view under the given
 * root and stores it on the activity. unbind later nulls those fields and detaches the listener.
 * Construction must come after the activity's layout is set, and unbind may run only once per
 * instance.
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

public final class ContractAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ContractAty target;

  private View backRl;

  public ContractAty_ViewBinding(ContractAty target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ContractAty_ViewBinding(final ContractAty target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing under
    // source. The AsType variant also throws if the view is of another class.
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
    // Kept so unbind can detach the listener; the back row itself is not stored on the activity.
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
    ContractAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails the null check instead of running again.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // The listener captures target, so removing it stops the back view from keeping the activity
    // reachable.
    backRl.setOnClickListener(null);
    backRl = null;
  }
}
