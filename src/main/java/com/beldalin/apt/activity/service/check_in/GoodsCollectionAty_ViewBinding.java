/*
 * Binds GoodsCollectionAty's fields to its layout views, including a ShadowLayout and a
 * RecyclerView, and sends clicks on back_RL to the activity's onViewClicked. back_RL is the only
 * view that gets a listener, so it is the single view the binding keeps for unbind. unbind nulls
 * the twelve activity fields, detaches that listener, and throws if it is called again.
 */
package com.beldalin.apt.activity.service.check_in;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;

public final class GoodsCollectionAty_ViewBinding implements Unbinder {
  private GoodsCollectionAty target;

  private View backRLClick;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every required lookup throws.
   */
  public GoodsCollectionAty_ViewBinding(GoodsCollectionAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCollectionAty_ViewBinding(final GoodsCollectionAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and each typed lookup also throws if the view has
    // the wrong class. The string names the field in the error message.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.villageName_Tv, "field 'villageNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.houseNumberTv = Utils.findRequiredViewAsType(source, R.id.houseNumber_Tv, "field 'houseNumberTv'", TextView.class);
    target.contentNSV = Utils.findRequiredViewAsType(source, R.id.content_NSV, "field 'contentNSV'", NestedScrollView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    // goods_SLT must be a com.beldalin.apt.widget.ShadowLayout. Any other view type with that id
    // fails the type check.
    target.goodsSLT = Utils.findRequiredViewAsType(source, R.id.goods_SLT, "field 'goodsSLT'", ShadowLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    // back_RL has no field on the activity, so it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLClick = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCollectionAty target = this.target;
    // A null target means unbind has already run, so a second call throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.villageNameTv = null;
    target.addressTv = null;
    target.houseNumberTv = null;
    target.contentNSV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.goodsSLT = null;
    target.dataRv = null;

    // The listener captures the activity, so removing it stops back_RL from keeping the released
    // activity reachable.
    backRLClick.setOnClickListener(null);
    backRLClick = null;
  }
}
