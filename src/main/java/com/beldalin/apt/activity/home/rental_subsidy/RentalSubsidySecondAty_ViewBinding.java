/*
 * Binds a RentalSubsidySecondAty to its layout. The activity receives statusNavBar, backIv,
 * titleTv, three check boxes and four text inputs. Six views get click listeners, and every one of
 * them calls onViewClicked(View) on the activity. The private View fields hold those six views so
 * that unbind can detach their listeners before dropping the references. The constructor must
 * succeed before unbind is called, and unbind may run only once.
 */
package com.beldalin.apt.activity.home.rental_subsidy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class RentalSubsidySecondAty_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is how a repeated unbind is detected.
   */
  private RentalSubsidySecondAty target;

  private View landladyAreaCBView;

  private View rentStartCBView;

  private View rentEndCBView;

  private View backRlView;

  private View nextStepStvView;

  private View previousStepStvView;

  public RentalSubsidySecondAty_ViewBinding(RentalSubsidySecondAty target) {
    // Searches the whole window through its decor view. The layout must already be installed, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public RentalSubsidySecondAty_ViewBinding(final RentalSubsidySecondAty target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View. Only the later lookups use findRequiredViewAsType or castView to
    // check the widget class.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The check box gets a click listener, not a checked-change listener. CompoundButton toggles
    // its checked state before calling the click listener, so onViewClicked sees the new state. A
    // click dropped by the debounce still toggles the box but skips onViewClicked.
    view = Utils.findRequiredView(source, R.id.landladyArea_CB, "field 'landladyAreaCB' and method 'onViewClicked'");
    target.landladyAreaCB = Utils.castView(view, R.id.landladyArea_CB, "field 'landladyAreaCB'", CheckBox.class);
    landladyAreaCBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The EditText fields are bound without listeners. Only the field reference is set here.
    target.landladyAddressET = Utils.findRequiredViewAsType(source, R.id.landladyAddress_ET, "field 'landladyAddressET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rentStart_CB, "field 'rentStartCB' and method 'onViewClicked'");
    target.rentStartCB = Utils.castView(view, R.id.rentStart_CB, "field 'rentStartCB'", CheckBox.class);
    rentStartCBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rentEnd_CB, "field 'rentEndCB' and method 'onViewClicked'");
    target.rentEndCB = Utils.castView(view, R.id.rentEnd_CB, "field 'rentEndCB'", CheckBox.class);
    rentEndCBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.landladyNameET = Utils.findRequiredViewAsType(source, R.id.landladyName_ET, "field 'landladyNameET'", EditText.class);
    target.landladyIdET = Utils.findRequiredViewAsType(source, R.id.landladyId_ET, "field 'landladyIdET'", EditText.class);
    target.landladyPhoneET = Utils.findRequiredViewAsType(source, R.id.landladyPhone_ET, "field 'landladyPhoneET'", EditText.class);
    // These three views are click-only and have no activity field. The private reference is the
    // only handle unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_Step_STV, "method 'onViewClicked'");
    nextStepStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_Step_STV, "method 'onViewClicked'");
    previousStepStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RentalSubsidySecondAty target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.landladyAreaCB = null;
    target.landladyAddressET = null;
    target.rentStartCB = null;
    target.rentEndCB = null;
    target.landladyNameET = null;
    target.landladyIdET = null;
    target.landladyPhoneET = null;

    // Removing the listener releases the anonymous object that captured the activity. The view
    // field is then nulled too. Each of these fields is non-null, because construction either set
    // all six or threw.
    landladyAreaCBView.setOnClickListener(null);
    landladyAreaCBView = null;
    rentStartCBView.setOnClickListener(null);
    rentStartCBView = null;
    rentEndCBView.setOnClickListener(null);
    rentEndCBView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    nextStepStvView.setOnClickListener(null);
    nextStepStvView = null;
    previousStepStvView.setOnClickListener(null);
    previousStepStvView = null;
  }
}
