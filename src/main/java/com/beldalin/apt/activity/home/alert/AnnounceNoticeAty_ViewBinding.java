/*
 * Binds AnnounceNoticeAty's header views, a SmartRefreshLayout, a content FrameLayout, a
 * RecyclerView and an empty-state group made of a layout, an image and a text, all to the
 * activity's fields. The back area is the only click source, and it sends clicks to
 * onViewClicked(View). unbind nulls all nine fields and removes the one listener.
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

public final class AnnounceNoticeAty_ViewBinding implements Unbinder {
  private AnnounceNoticeAty target;

  private View backRlView;

  /**
   * The single-argument form searches from the decor view. The two-argument form lets a caller
   * pass another root, and every id below must then exist under that root.
   */
  public AnnounceNoticeAty_ViewBinding(AnnounceNoticeAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnnounceNoticeAty_ViewBinding(final AnnounceNoticeAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // Any lookup throws IllegalStateException if its id is absent or its view has a different
    // type, so all nine views must be present in the layout.
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.contentFL = Utils.findRequiredViewAsType(source, R.id.content_FL, "field 'contentFL'", FrameLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    // The empty-state layout, image and text are bound as three separate fields, so the activity
    // can change each one without searching inside the layout.
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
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
    AnnounceNoticeAty target = this.target;
    // A null target means unbind has already run, so the call fails fast instead of dereferencing
    // the cleared views.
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

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
