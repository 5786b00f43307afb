/*
 * Binds a RentChangeAty to its views. The constructor finds each view by id under a root, assigns
 * it to the matching activity field, and hooks the status_STV and back_RL views to the activity's
 * onViewClicked. Only those two views get click listeners, and the binding keeps them for later.
 * unbind clears every assigned field and both listeners, and throws if it runs a second time.
 */
package com.beldalin.apt.activity.service.rent_change;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class RentChangeAty_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind reads it, fails if it is already null, then nulls it before
   * clearing anything.
   */
  private RentChangeAty target;

  private View statusSTVView;

  private View backRLView;

  public RentChangeAty_ViewBinding(RentChangeAty target) {
    // Uses the decor view as root, covering the entire window, so the activity's content must be
    // inflated beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public RentChangeAty_ViewBinding(final RentChangeAty target, View source) {
    this.target = target;

    // Every lookup is required: an id absent from the root makes ButterKnife throw
    // IllegalStateException with the quoted description, so layout and fields must stay in step.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // findRequiredViewAsType also checks the widget class, failing the same way if, for example,
    // content_RL is not a RelativeLayout.
    target.contentRL = Utils.findRequiredViewAsType(source, R.id.content_RL, "field 'contentRL'", RelativeLayout.class);
    target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.villageName_Tv, "field 'villageNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.roomNumTv = Utils.findRequiredViewAsType(source, R.id.roomNum_Tv, "field 'roomNumTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_Tv, "field 'areaTv'", TextView.class);
    target.rentPriceTv = Utils.findRequiredViewAsType(source, R.id.rentPrice_Tv, "field 'rentPriceTv'", TextView.class);
    target.rentStartTimeTv = Utils.findRequiredViewAsType(source, R.id.rentStartTime_Tv, "field 'rentStartTimeTv'", TextView.class);
    target.rentEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rentEndTime_Tv, "field 'rentEndTimeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    // The same view serves as a field and as a click source, so it is fetched once and then cast
    // to SuperTextView for the field.
    View view = Utils.findRequiredView(source, R.id.status_STV, "field 'statusSTV' and method 'onViewClicked'");
    target.statusSTV = Utils.castView(view, R.id.status_STV, "field 'statusSTV'", SuperTextView.class);
    statusSTVView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_Tv, "field 'tipTv'", TextView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.conLLT = Utils.findRequiredViewAsType(source, R.id.con_LLT, "field 'conLLT'", LinearLayout.class);
    // back_RL has no activity field; backRLView is its only stored reference, needed by unbind.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RentChangeAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.contentRL = null;
    target.villageNameTv = null;
    target.addressTv = null;
    target.roomNumTv = null;
    target.areaTv = null;
    target.rentPriceTv = null;
    target.rentStartTimeTv = null;
    target.rentEndTimeTv = null;
    target.statusTv = null;
    target.statusSTV = null;
    target.tipTv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.conLLT = null;

    // Detaching listeners releases the callbacks that capture the activity; the view references
    // are then dropped because nothing uses them again.
    statusSTVView.setOnClickListener(null);
    statusSTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
