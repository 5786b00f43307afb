/*
 * Wires a location-and-surroundings activity's header, indicator, navigation card and text views
 * into its fields, and sends clicks on back_RL and nav_STV to its onViewClicked(View). The
 * constructor resolves everything under one root view and attaches debounced listeners. unbind()
 * may run only once afterwards; it nulls the fields and removes both listeners.
 */
package com.beldalin.apt.activity.home.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LocationSurroundAty_ViewBinding implements Unbinder {
  private LocationSurroundAty target;

  private View backRLView;

  private View navSTVView;

  public LocationSurroundAty_ViewBinding(LocationSurroundAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationSurroundAty_ViewBinding(final LocationSurroundAty target, View source) {
    this.target = target;

    View view;
    // The activity field is named statusBar but is bound to the status_Nav_Bar id, so the layout
    // id cannot be renamed without changing this line too.
    target.statusBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.trafficMIT = Utils.findRequiredViewAsType(source, R.id.traffic_MIT, "field 'trafficMIT'", MagicIndicator.class);
    // navSL is a separate view from the nav_STV click target; it gets a field but no listener.
    target.navSL = Utils.findRequiredViewAsType(source, R.id.nav_SL, "field 'navSL'", ShadowLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_Tv, "field 'distanceTv'", TextView.class);
    // Both clickable views are click-only: they get no activity fields and are held here only for
    // unbind().
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_STV, "method 'onViewClicked'");
    navSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners share this handler, which must tell the views apart by v.getId().
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSurroundAty target = this.target;
    // A repeated unbind() finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.trafficMIT = null;
    target.navSL = null;
    target.nameTv = null;
    target.addressTv = null;
    target.distanceTv = null;

    // Removing the listeners drops their captured reference to the activity.
    backRLView.setOnClickListener(null);
    backRLView = null;
    navSTVView.setOnClickListener(null);
    navSTVView = null;
  }
}
