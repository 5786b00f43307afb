/*
 * Binds a room-booking form activity's views to its fields and routes clicks on three views to its
 * onViewClicked(View). The constructor resolves every view under one root and attaches debounced
 * listeners. unbind() later nulls the fields and removes those listeners, and it may run only
 * once. time_Tv is both a field and a click target, while back_RL and submit_STV are click-only.
 */
package com.beldalin.apt.activity.home.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.flow.TagFlowLayout;

public final class BookRoomAty_ViewBinding implements Unbinder {
  private BookRoomAty target;

  private View timeTvView;

  private View backRLView;

  private View submitSTVView;

  /**
   * The decor view is the lookup root, so this constructor needs the activity's content view
   * already set.
   */
  public BookRoomAty_ViewBinding(BookRoomAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or wrongly typed view throws IllegalStateException naming the binding, and fields
   * assigned before that point stay set.
   */
  public BookRoomAty_ViewBinding(final BookRoomAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.houseSDV = Utils.findRequiredViewAsType(source, R.id.house_SDV, "field 'houseSDV'", SimpleDraweeView.class);
    target.brandTv = Utils.findRequiredViewAsType(source, R.id.brand_Tv, "field 'brandTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_Tv, "field 'descTv'", TextView.class);
    target.houseTFL = Utils.findRequiredViewAsType(source, R.id.house_TFL, "field 'houseTFL'", TagFlowLayout.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
    // The time text view is stored in two places: in the activity as a TextView, and here so
    // unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.time_Tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.time_Tv, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The three listeners share this one handler, which must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.typeTFL = Utils.findRequiredViewAsType(source, R.id.type_TFL, "field 'typeTFL'", TagFlowLayout.class);
    // Click-only binding: back_RL gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // submit_STV is likewise click-only, so backRLView and submitSTVView here are the only
    // references held to those two views.
    view = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    submitSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException because target was set to null by the first.
    BookRoomAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.houseSDV = null;
    target.brandTv = null;
    target.descTv = null;
    target.houseTFL = null;
    target.priceTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.timeTv = null;
    target.typeTFL = null;

    // Removing the listeners drops their captured reference to the activity.
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
  }
}
