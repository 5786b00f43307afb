/*
 * Looks up ExpenseBillAty's views by id in one constructor pass, assigns them to the activity's
 * fields and attaches debounced listeners that all call the activity's single onViewClicked, which
 * has to tell the three controls apart by the view it gets. The clickable views are also kept
 * here, and unbind uses them to detach the listeners after nulling every field it set.
 * Construction and unbind therefore pair up exactly once.
 */
package com.beldalin.apt.activity.mine.bill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds both of ExpenseBillAty's title bars, the bill list and its empty view to the fields and
 * routes the three back controls to onViewClicked.
 */
public final class ExpenseBillAty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings were already
   * released, which unbind turns into an IllegalStateException.
   */
  private ExpenseBillAty target;

  /**
   * Kept only so unbind can remove the click listener; backRL and back_RL are separate ids, so
   * each back container gets its own listener.
   */
  private View backRLView;

  private View back_RLView;

  private View backBlackIvView;

  public ExpenseBillAty_ViewBinding(ExpenseBillAty target) {
    // Searches the activity's whole window, so it has to run after the content view is set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ExpenseBillAty_ViewBinding(final ExpenseBillAty target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when source has no view
    // with that id, and the AsType form also throws when the view is of another class.
    target.statusTopBar = Utils.findRequiredView(source, R.id.statusTopBar, "field 'statusTopBar'");
    // backTopIv comes from R.id.backIv while backIv below comes from R.id.back_Iv, so the two
    // title bars each have their own back icon.
    target.backTopIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backTopIv'", ImageView.class);
    target.titleTopTv = Utils.findRequiredViewAsType(source, R.id.titleTopTv, "field 'titleTopTv'", TextView.class);
    target.billTopIv = Utils.findRequiredViewAsType(source, R.id.billTop_Iv, "field 'billTopIv'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.topLLT = Utils.findRequiredViewAsType(source, R.id.top_LLT, "field 'topLLT'", LinearLayout.class);
    target.myNSV = Utils.findRequiredViewAsType(source, R.id.my_NSV, "field 'myNSV'", NestedScrollView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    // backBlack_Iv is both a field and a click source, so it is found once as a plain View, cast
    // for the field and stored in backBlackIvView.
    view = Utils.findRequiredView(source, R.id.backBlack_Iv, "field 'backBlackIv' and method 'onViewClicked'");
    target.backBlackIv = Utils.castView(view, R.id.backBlack_Iv, "field 'backBlackIv'", ImageView.class);
    backBlackIvView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its posted re-enable, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabBillLLT = Utils.findRequiredViewAsType(source, R.id.tabBill_LLT, "field 'tabBillLLT'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.titleBlackTv = Utils.findRequiredViewAsType(source, R.id.titleBlack_Tv, "field 'titleBlackTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.contentFL = Utils.findRequiredViewAsType(source, R.id.content_FL, "field 'contentFL'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backRL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    back_RLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpenseBillAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTopBar = null;
    target.backTopIv = null;
    target.titleTopTv = null;
    target.billTopIv = null;
    target.topView = null;
    target.topLLT = null;
    target.myNSV = null;
    target.statusBar = null;
    target.backIv = null;
    target.backBlackIv = null;
    target.tabBillLLT = null;
    target.titleTv = null;
    target.titleBlackTv = null;
    target.dataRv = null;
    target.dataSRF = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyLLT = null;
    target.contentFL = null;

    // The listeners reach the activity through the captured target, so clearing them leaves these
    // views with no path back to it.
    backRLView.setOnClickListener(null);
    backRLView = null;
    back_RLView.setOnClickListener(null);
    back_RLView = null;
    backBlackIvView.setOnClickListener(null);
    backBlackIvView = null;
  }
}
