/*
 * Connects ConsultHomeAty's header, search box, refresh layout, list and empty-state views to
 * views found by id under a root. It also sends clicks from three views, the back area, the
 * consult-list view and the add-consult view, to one onViewClicked method. The constructor sets
 * fields and listeners in one pass. unbind resets the fields, detaches all three listeners and
 * must not be called twice.
 */
package com.beldalin.apt.activity.mine.consulting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;

public final class ConsultHomeAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here makes any further unbind call throw.
   */
  private ConsultHomeAty target;

  /**
   * The three clickable views have no fields on the activity, so these references exist only for
   * unbind.
   */
  private View backRlView;

  private View consultListStvView;

  private View addConsultStvView;

  /**
   * Looks views up from the window's decor view, so this constructor needs the content view
   * already set.
   */
  public ConsultHomeAty_ViewBinding(ConsultHomeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultHomeAty_ViewBinding(final ConsultHomeAty target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id, or for typed lookups a view of the wrong class,
    // throws with the quoted field name in the message.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.searchContentET = Utils.findRequiredViewAsType(source, R.id.searchContent_ET, "field 'searchContentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    // Each of the three listeners calls the same method, so onViewClicked must branch on the
    // view's id. Debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the back area: the view is looked up and stored, then its listener is set.
    view = Utils.findRequiredView(source, R.id.consultList_STV, "method 'onViewClicked'");
    consultListStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addConsult_STV, "method 'onViewClicked'");
    addConsultStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the resets after this.target is cleared.
    ConsultHomeAty target = this.target;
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
    target.searchContentET = null;

    // Removing all three listeners means no click can reach the released activity through this
    // binding.
    backRlView.setOnClickListener(null);
    backRlView = null;
    consultListStvView.setOnClickListener(null);
    consultListStvView = null;
    addConsultStvView.setOnClickListener(null);
    addConsultStvView = null;
  }
}
