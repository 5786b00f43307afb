/*
 * Binds HouseListFrg's views by id under the root view the fragment supplies, and sends clicks on
 * the location and message areas through one debounced path to onViewClicked. The two click areas
 * are kept only for unbind, which nulls the fourteen fields and then removes both listeners.
 */
package com.beldalin.apt.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.flow.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds HouseListFrg's search bar, filter boxes and house list to its fields and routes the
 * location and message clicks to onViewClicked.
 */
public final class HouseListFrg_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private HouseListFrg target;

  private View locRLView;

  private View msgRLView;

  public HouseListFrg_ViewBinding(final HouseListFrg target, View source) {
    this.target = target;

    View view;
    // statusBar here comes from R.id.status_Bar, and findRequiredView leaves it typed as a plain
    // View.
    target.statusBar = Utils.findRequiredView(source, R.id.status_Bar, "field 'statusBar'");
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_Iv, "field 'msgIv'", ImageView.class);
    target.inputET = Utils.findRequiredViewAsType(source, R.id.input_ET, "field 'inputET'", EditText.class);
    // houseTFL must be the app's TagFlowLayout class or the cast check throws
    // IllegalStateException.
    target.houseTFL = Utils.findRequiredViewAsType(source, R.id.house_TFL, "field 'houseTFL'", TagFlowLayout.class);
    // The four check boxes are bound as fields only; no listener is attached to them here.
    target.reachCB = Utils.findRequiredViewAsType(source, R.id.reach_CB, "field 'reachCB'", CheckBox.class);
    target.layoutCB = Utils.findRequiredViewAsType(source, R.id.layout_CB, "field 'layoutCB'", CheckBox.class);
    target.rentCB = Utils.findRequiredViewAsType(source, R.id.rent_CB, "field 'rentCB'", CheckBox.class);
    target.screenCB = Utils.findRequiredViewAsType(source, R.id.screen_CB, "field 'screenCB'", CheckBox.class);
    target.contentLLT = Utils.findRequiredViewAsType(source, R.id.content_LLT, "field 'contentLLT'", LinearLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    // loc_RL has no field; a missing id throws IllegalStateException mentioning onViewClicked
    // instead of a field name.
    view = Utils.findRequiredView(source, R.id.loc_RL, "method 'onViewClicked'");
    locRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msg_RL is a separate id from msg_Iv bound above, so the icon is reached through msgIv while
    // clicks are listened for on this view.
    view = Utils.findRequiredView(source, R.id.msg_RL, "method 'onViewClicked'");
    msgRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseListFrg target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.msgIv = null;
    target.inputET = null;
    target.houseTFL = null;
    target.reachCB = null;
    target.layoutCB = null;
    target.rentCB = null;
    target.screenCB = null;
    target.contentLLT = null;
    target.dataRv = null;
    target.dataSRF = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Removing both listeners drops their captured reference to the fragment from these views.
    locRLView.setOnClickListener(null);
    locRLView = null;
    msgRLView.setOnClickListener(null);
    msgRLView = null;
  }
}
