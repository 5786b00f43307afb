/*
 * Binds HouseAssetsAty's fields, two of which are RecyclerViews, to its layout and sends clicks on
 * back_RL and submit_STV to the activity's onViewClicked. Neither clicked view is stored on the
 * activity, so the binding keeps both in its own fields to detach their listeners in unbind, which
 * throws if it is called twice.
 */
package com.beldalin.apt.activity.service.check_in;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class HouseAssetsAty_ViewBinding implements Unbinder {
  private HouseAssetsAty target;

  private View backRLClick;

  private View submitClick;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every required lookup throws.
   */
  public HouseAssetsAty_ViewBinding(HouseAssetsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseAssetsAty_ViewBinding(final HouseAssetsAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.assetsRv = Utils.findRequiredViewAsType(source, R.id.assets_Rv, "field 'assetsRv'", RecyclerView.class);
    target.housePicRv = Utils.findRequiredViewAsType(source, R.id.housePic_Rv, "field 'housePicRv'", RecyclerView.class);
    target.houseInfoTv = Utils.findRequiredViewAsType(source, R.id.houseInfo_Tv, "field 'houseInfoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here submit_STV is bound only for clicks, while CheckInAty's binding also stores it in a
    // field.
    view = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseAssetsAty target = this.target;
    // A null target means unbind has already run, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.assetsRv = null;
    target.housePicRv = null;
    target.houseInfoTv = null;

    // Both listeners capture the activity, so removing them stops the views from keeping the
    // released activity reachable.
    backRLClick.setOnClickListener(null);
    backRLClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
  }
}
