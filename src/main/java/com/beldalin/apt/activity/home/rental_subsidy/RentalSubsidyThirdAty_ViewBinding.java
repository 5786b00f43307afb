/*
 * Binds a RentalSubsidyThirdAty to its layout. The activity receives statusNavBar, backIv and
 * titleTv, a RadioGroup with two RadioButtons, and two LinearLayout containers. It also receives
 * four check boxes and nine text inputs. Seven views get click listeners: the four check boxes
 * plus back_RL, next_Step_STV and previous_Step_STV. Every one of those listeners calls
 * onViewClicked(View), so the activity must distinguish them by the view it is passed. unbind
 * reverses this once, nulling every activity field and detaching each listener through the private
 * references.
 */
package com.beldalin.apt.activity.home.rental_subsidy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class RentalSubsidyThirdAty_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it and treats that null as "already cleared".
   */
  private RentalSubsidyThirdAty target;

  private View entryTimeCBView;

  private View unitNatureCBView;

  private View unitAreaCBView;

  private View accBankCBView;

  private View backRlView;

  private View nextStepStvView;

  private View previousStepStvView;

  public RentalSubsidyThirdAty_ViewBinding(RentalSubsidyThirdAty target) {
    // Looks up ids in the decor view, which covers the full window hierarchy. This requires the
    // content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RentalSubsidyThirdAty_ViewBinding(final RentalSubsidyThirdAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The RadioGroup and its buttons are only bound and type-checked. No selection or click
    // listener is attached here.
    target.obtainRG = Utils.findRequiredViewAsType(source, R.id.obtain_RG, "field 'obtainRG'", RadioGroup.class);
    target.employedRB = Utils.findRequiredViewAsType(source, R.id.employed_RB, "field 'employedRB'", RadioButton.class);
    target.employRB = Utils.findRequiredViewAsType(source, R.id.employ_RB, "field 'employRB'", RadioButton.class);
    // employedLLT and unitLLT are bound as LinearLayout fields with no listener. The lookup throws
    // if either id is missing or has another type.
    target.employedLLT = Utils.findRequiredViewAsType(source, R.id.employed_LLT, "field 'employedLLT'", LinearLayout.class);
    // A CheckBox used as a click target is fetched once, then cast. CompoundButton toggles before
    // invoking the click listener, so onViewClicked sees the updated checked state. A click
    // dropped by the debounce still toggles the box without a call.
    view = Utils.findRequiredView(source, R.id.entryTime_CB, "field 'entryTimeCB' and method 'onViewClicked'");
    target.entryTimeCB = Utils.castView(view, R.id.entryTime_CB, "field 'entryTimeCB'", CheckBox.class);
    entryTimeCBView = view;
    // The debounce gate is shared across all DebouncingOnClickListener instances. If two of these
    // seven views are tapped before the main thread runs the re-enable task, only the first
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.unitNameET = Utils.findRequiredViewAsType(source, R.id.unit_Name_ET, "field 'unitNameET'", EditText.class);
    target.registeredET = Utils.findRequiredViewAsType(source, R.id.registered_ET, "field 'registeredET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unit_Nature_CB, "field 'unitNatureCB' and method 'onViewClicked'");
    target.unitNatureCB = Utils.castView(view, R.id.unit_Nature_CB, "field 'unitNatureCB'", CheckBox.class);
    unitNatureCBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unitArea_CB, "field 'unitAreaCB' and method 'onViewClicked'");
    target.unitAreaCB = Utils.castView(view, R.id.unitArea_CB, "field 'unitAreaCB'", CheckBox.class);
    unitAreaCBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The text inputs from here to accNumET get no listener. Only their activity fields are set.
    target.codeET = Utils.findRequiredViewAsType(source, R.id.code_ET, "field 'codeET'", EditText.class);
    target.socialNumberET = Utils.findRequiredViewAsType(source, R.id.socialNumber_ET, "field 'socialNumberET'", EditText.class);
    target.contactNameET = Utils.findRequiredViewAsType(source, R.id.contactName_ET, "field 'contactNameET'", EditText.class);
    target.contactPosET = Utils.findRequiredViewAsType(source, R.id.contactPos_ET, "field 'contactPosET'", EditText.class);
    target.contactPhoneET = Utils.findRequiredViewAsType(source, R.id.contactPhone_ET, "field 'contactPhoneET'", EditText.class);
    target.unitLLT = Utils.findRequiredViewAsType(source, R.id.unit_LLT, "field 'unitLLT'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accBank_CB, "field 'accBankCB' and method 'onViewClicked'");
    target.accBankCB = Utils.castView(view, R.id.accBank_CB, "field 'accBankCB'", CheckBox.class);
    accBankCBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.accNameET = Utils.findRequiredViewAsType(source, R.id.accName_ET, "field 'accNameET'", EditText.class);
    target.accNumET = Utils.findRequiredViewAsType(source, R.id.accNum_ET, "field 'accNumET'", EditText.class);
    // Click-only views with no activity field. Their description names just the method, and that
    // text is used in the exception if the id is absent.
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
    RentalSubsidyThirdAty target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-one view fields the constructor set, so later reads from the activity
    // return null.
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.obtainRG = null;
    target.employedRB = null;
    target.employRB = null;
    target.employedLLT = null;
    target.entryTimeCB = null;
    target.unitNameET = null;
    target.registeredET = null;
    target.unitNatureCB = null;
    target.unitAreaCB = null;
    target.codeET = null;
    target.socialNumberET = null;
    target.contactNameET = null;
    target.contactPosET = null;
    target.contactPhoneET = null;
    target.unitLLT = null;
    target.accBankCB = null;
    target.accNameET = null;
    target.accNumET = null;

    // Detaching each listener frees the anonymous object that captured the activity. These seven
    // fields are all set, because construction either completed or threw before returning.
    entryTimeCBView.setOnClickListener(null);
    entryTimeCBView = null;
    unitNatureCBView.setOnClickListener(null);
    unitNatureCBView = null;
    unitAreaCBView.setOnClickListener(null);
    unitAreaCBView = null;
    accBankCBView.setOnClickListener(null);
    accBankCBView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    nextStepStvView.setOnClickListener(null);
    nextStepStvView = null;
    previousStepStvView.setOnClickListener(null);
    previousStepStvView = null;
  }
}
