/*
 * Binds a ListingFavoritesAty screen's title bar, a SmartRefreshLayout wrapping a RecyclerView,
 * and an empty-state layout with an icon and text. It also sends back-row clicks to the activity's
 * onViewClicked. Every view is looked up as required during construction and written onto the
 * activity, and unbind nulls those fields and removes the click listener. A second unbind on the
 * same instance throws.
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

public final class ListingFavoritesAty_ViewBinding implements Unbinder {
  private ListingFavoritesAty target;

  private View backRl;

  public ListingFavoritesAty_ViewBinding(ListingFavoritesAty target) {
    // Uses the decor view as the root, so the activity must have set its layout before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ListingFavoritesAty_ViewBinding(final ListingFavoritesAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // Fails with IllegalStateException if data_SRF is absent or is not a SmartRefreshLayout.
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    // Kept only here, not on the activity, so unbind can reach the view to detach it.
    backRl = view;
    // The anonymous listener reads the final target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ListingFavoritesAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before use so a second unbind throws instead of repeating the work.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataSRF = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Detaching breaks the view's reference to the activity through the listener.
    backRl.setOnClickListener(null);
    backRl = null;
  }
}
