/*
 * Binds a floor-plan detail activity's layout to its fields and forwards three clicks to its
 * onViewClicked(View). The constructor resolves the header, the tab and picture scroller, the
 * content containers, two action buttons and an empty-state group under one root view. Lookups run
 * in source order, and the first failure stops the rest. unbind(), callable once, nulls the fields
 * and detaches the three listeners.
 */
package com.beldalin.apt.activity.home.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.layout_desc.LayoutPicScrollView;

public final class LayoutDescAty_ViewBinding implements Unbinder {
  private LayoutDescAty target;

  private View appointmentSTVView;

  private View userApplySTVView;

  private View backRLView;

  /**
   * Binding from the decor view requires the content view to be set first, otherwise the required
   * lookups throw.
   */
  public LayoutDescAty_ViewBinding(LayoutDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils call throws IllegalStateException with the quoted description if the id is missing
   * or its type differs from the requested class.
   */
  public LayoutDescAty_ViewBinding(final LayoutDescAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tabRL = Utils.findRequiredViewAsType(source, R.id.tab_RL, "field 'tabRL'", RelativeLayout.class);
    target.picXTab = Utils.findRequiredViewAsType(source, R.id.pic_XTab, "field 'picXTab'", XTabLayout.class);
    // The cast targets a class from this program's widget package, so the layout must declare that
    // exact class or a subclass of it for this id.
    target.layoutPicSCV = Utils.findRequiredViewAsType(source, R.id.layoutPic_SCV, "field 'layoutPicSCV'", LayoutPicScrollView.class);
    target.containerLLT = Utils.findRequiredViewAsType(source, R.id.container_LLT, "field 'containerLLT'", LinearLayout.class);
    target.contentLLT = Utils.findRequiredViewAsType(source, R.id.content_LLT, "field 'contentLLT'", LinearLayout.class);
    // These two buttons are both fields and click targets; the views are kept here so unbind() can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.appointment_STV, "field 'appointmentSTV' and method 'onViewClicked'");
    target.appointmentSTV = Utils.castView(view, R.id.appointment_STV, "field 'appointmentSTV'", SuperTextView.class);
    appointmentSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The three listeners call one shared handler, so it must switch on v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userApply_STV, "field 'userApplySTV' and method 'onViewClicked'");
    target.userApplySTV = Utils.castView(view, R.id.userApply_STV, "field 'userApplySTV'", SuperTextView.class);
    userApplySTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The empty-state views are bound like the rest, so the layout must contain them even while
    // they are hidden.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    // Click-only: back_RL gets a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before the field resets makes any later call throw, even if this one stops
    // partway.
    LayoutDescAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tabRL = null;
    target.picXTab = null;
    target.layoutPicSCV = null;
    target.containerLLT = null;
    target.contentLLT = null;
    target.appointmentSTV = null;
    target.userApplySTV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Detaching the listeners removes their captured reference to the activity.
    appointmentSTVView.setOnClickListener(null);
    appointmentSTVView = null;
    userApplySTVView.setOnClickListener(null);
    userApplySTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
