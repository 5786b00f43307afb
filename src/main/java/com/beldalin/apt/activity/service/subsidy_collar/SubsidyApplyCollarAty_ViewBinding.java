/*
 * Binds the collar list screen's header, RecyclerView and empty-state views onto fields of a
 * SubsidyApplyCollarAty. It also sends clicks on back_RL to the screen's onViewClicked. Binding
 * happens once, in the constructor, and unbind then clears every field and the listener. A
 * repeated unbind throws.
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

public final class SubsidyApplyCollarAty_ViewBinding implements Unbinder {
  private SubsidyApplyCollarAty target;

  /**
   * back_RL has no field on the target, so this reference exists only to detach its listener in
   * unbind.
   */
  private View backRLView;

  public SubsidyApplyCollarAty_ViewBinding(SubsidyApplyCollarAty target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubsidyApplyCollarAty_ViewBinding(final SubsidyApplyCollarAty target, View source) {
    this.target = target;

    View view;
    // statusNavBar is stored as a plain View with no cast, so any widget type with that id is
    // accepted.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    // The empty-state group is bound next to dataRv, and the screen decides which of the two to
    // show.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    // Debounced, so rapid repeat taps on back_RL do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubsidyApplyCollarAty target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Detaching the listener stops back_RL from keeping the activity reachable through the
    // anonymous listener.
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
