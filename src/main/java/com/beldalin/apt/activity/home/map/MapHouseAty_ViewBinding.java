/*
 * Fills a MapHouseAty's view fields from its layout, from the status bar through the map view, the
 * four check boxes and the tag flow layout, and hooks clicks on back_RL to onViewClicked.
 * Construction must come after the layout is in place, because every id is required and a missing
 * or wrongly typed view throws. unbind nulls each field, detaches the listener and can run only
 * once.
 */
package com.beldalin.apt.activity.home.map;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.flow.TagFlowLayout;

public final class MapHouseAty_ViewBinding implements Unbinder {
  private MapHouseAty target;

  private View backRLView;

  public MapHouseAty_ViewBinding(MapHouseAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener below captures it, and that captured reference
   * stays alive until the listener is removed.
   */
  public MapHouseAty_ViewBinding(final MapHouseAty target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.status_Bar, "field 'statusBar'");
    target.contentLLT = Utils.findRequiredViewAsType(source, R.id.content_LLT, "field 'contentLLT'", LinearLayout.class);
    target.mapTMV = Utils.findRequiredViewAsType(source, R.id.map_TMV, "field 'mapTMV'", TextureMapView.class);
    target.reachCB = Utils.findRequiredViewAsType(source, R.id.reach_CB, "field 'reachCB'", CheckBox.class);
    target.layoutCB = Utils.findRequiredViewAsType(source, R.id.layout_CB, "field 'layoutCB'", CheckBox.class);
    target.rentCB = Utils.findRequiredViewAsType(source, R.id.rent_CB, "field 'rentCB'", CheckBox.class);
    target.screenCB = Utils.findRequiredViewAsType(source, R.id.screen_CB, "field 'screenCB'", CheckBox.class);
    target.houseTFL = Utils.findRequiredViewAsType(source, R.id.house_TFL, "field 'houseTFL'", TagFlowLayout.class);
    View view;
    // back_RL has no field on the activity, so it is kept only in backRLView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    backRLView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapHouseAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.contentLLT = null;
    target.mapTMV = null;
    target.reachCB = null;
    target.layoutCB = null;
    target.rentCB = null;
    target.screenCB = null;
    target.houseTFL = null;

    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
