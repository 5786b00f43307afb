/*
 * Binds PolicyGuidelinesAty's header views, a SmartRefreshLayout, a content FrameLayout, a
 * RecyclerView and an empty-state layout, image and text to the activity's fields. It uses the
 * same ids and types as AnnounceNoticeAty's binding, so both screens need layouts with these ids.
 * Back-area clicks go to onViewClicked(View). unbind clears all nine fields and removes the one
 * listener.
 */
package com.beldalin.apt.activity.home.alert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;

public final class PolicyGuidelinesAty_ViewBinding implements Unbinder {
  private PolicyGuidelinesAty target;

  private View backRlView;

  public PolicyGuidelinesAty_ViewBinding(PolicyGuidelinesAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyGuidelinesAty_ViewBinding(final PolicyGuidelinesAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // A missing id or a wrong view type throws IllegalStateException, so the layout must provide
    // all nine views.
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.contentFL = Utils.findRequiredViewAsType(source, R.id.content_FL, "field 'contentFL'", FrameLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    // The empty-state text is bound separately from its image and its layout, so the activity can
    // change the message without searching the layout.
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PolicyGuidelinesAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataSRF = null;
    target.contentFL = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Removing the listener stops the view from holding the anonymous class that refers to the
    // activity.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
