/*
 * Binds the collar record screen's title bar, record RecyclerView and empty-state views onto
 * fields of a SubsidyCollarRecordAty. Clicks on back_RL are routed to the screen's onViewClicked.
 * Lookups and listener setup happen once, in the constructor. unbind reverses both and allows only
 * a single call.
 */
package com.beldalin.apt.activity.service.subsidy_collar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class SubsidyCollarRecordAty_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what marks the binding as spent.
   */
  private SubsidyCollarRecordAty target;

  /**
   * Kept only so unbind can clear back_RL's click listener.
   */
  private View backRLView;

  public SubsidyCollarRecordAty_ViewBinding(SubsidyCollarRecordAty target) {
    // Takes the decor view as root, so it must run after the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  public SubsidyCollarRecordAty_ViewBinding(final SubsidyCollarRecordAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name if the id is missing or, for typed lookups,
    // if the view is of another class.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubsidyCollarRecordAty target = this.target;
    // Throws on a repeated unbind, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Removing the listener breaks the link from back_RL back to the activity.
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
