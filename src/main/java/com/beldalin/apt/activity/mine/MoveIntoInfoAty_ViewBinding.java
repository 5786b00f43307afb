/*
 * Binds the views of a MoveIntoInfoAty screen: a scroll container with address and name text, a
 * list, and two separate empty-state groups. Each empty-state group is made of a layout, an icon
 * and a text. Only the back row reacts to clicks, and those go to the activity's onViewClicked.
 * The constructor stores each found view on the activity, and unbind reverses that field by field
 * and detaches the back listener.
 */
package com.beldalin.apt.activity.mine;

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

public final class MoveIntoInfoAty_ViewBinding implements Unbinder {
  private MoveIntoInfoAty target;

  private View backRl;

  public MoveIntoInfoAty_ViewBinding(MoveIntoInfoAty target) {
    // Roots the lookups at the decor view, so it must be called after the activity's layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public MoveIntoInfoAty_ViewBinding(final MoveIntoInfoAty target, View source) {
    this.target = target;

    // statusNavBar is taken as a plain View, so it gets no type check. The other lookups also fail
    // if the view is not of the requested class.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.contentNSV = Utils.findRequiredViewAsType(source, R.id.content_NSV, "field 'contentNSV'", NestedScrollView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    // The empty and emptyTop groups use distinct ids, so both are found and stored independently;
    // a missing one of either set throws.
    target.emptyTopLLT = Utils.findRequiredViewAsType(source, R.id.emptyTop_LLT, "field 'emptyTopLLT'", LinearLayout.class);
    target.emptyTopIv = Utils.findRequiredViewAsType(source, R.id.emptyTop_Iv, "field 'emptyTopIv'", ImageView.class);
    target.emptyTopTv = Utils.findRequiredViewAsType(source, R.id.emptyTop_Tv, "field 'emptyTopTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRl = view;
    // Only the first of clicks arriving before the debouncer re-enables reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MoveIntoInfoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before clearing so a second unbind throws rather than nulling the fields again.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.contentNSV = null;
    target.addressTv = null;
    target.nameTv = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyTopLLT = null;
    target.emptyTopIv = null;
    target.emptyTopTv = null;

    // Removes the listener that captured target, so the back view no longer reaches the activity.
    backRl.setOnClickListener(null);
    backRl = null;
  }
}
