/*
 * Connects a FillInInvoiceInfoAty screen to its layout. The constructor looks up each view by id,
 * stores it in the activity's fields, and wires every clickable view to the activity's single
 * onViewClicked handler; unbind reverses all of this. Every lookup is required, so the layout must
 * already be in place, and a missing or wrongly typed view throws during construction. Views that
 * get a click listener are also kept in this object's own fields so unbind can detach them later.
 * Unbind may run only once per binding.
 */
package com.beldalin.apt.activity.mine.invoice;

import android.view.View;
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

public final class FillInInvoiceInfoAty_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. The first unbind sets it to null, and that null is
   * how a second call is detected.
   */
  private FillInInvoiceInfoAty target;

  /**
   * The six View fields here keep every click-wired view, including back_RL and submit_STV, which
   * have no activity field, because unbind needs them to remove the listeners.
   */
  private View ordinaryRBView;

  private View specialRBView;

  private View individualRBView;

  private View enterpriseRBView;

  private View backRLView;

  private View submitSTVView;

  /**
   * Binds against the window's decor view, so setContentView must have run first; otherwise the
   * required lookups throw.
   */
  public FillInInvoiceInfoAty_ViewBinding(FillInInvoiceInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string passed to Utils appears only in the error raised when an id is absent
   * or, for typed lookups, when the view has another class.
   */
  public FillInInvoiceInfoAty_ViewBinding(final FillInInvoiceInfoAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_Tv, "field 'descTv'", TextView.class);
    target.invoiceTypeRG = Utils.findRequiredViewAsType(source, R.id.invoiceType_RG, "field 'invoiceTypeRG'", RadioGroup.class);
    // For each radio button the view is looked up once as a plain View. It is then cast into the
    // typed activity field and also kept raw for later listener removal, so one lookup serves both
    // the field and the click binding.
    view = Utils.findRequiredView(source, R.id.ordinary_RB, "field 'ordinaryRB' and method 'onViewClicked'");
    target.ordinaryRB = Utils.castView(view, R.id.ordinary_RB, "field 'ordinaryRB'", RadioButton.class);
    ordinaryRBView = view;
    // Both invoice-type buttons, both title buttons, back and submit all call the same
    // onViewClicked, which must tell them apart by the clicked view's id. The debouncing listener
    // ignores a click that arrives before the shared re-enable post from an earlier debounced
    // click has run on the main thread, whichever view that click was on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_RB, "field 'specialRB' and method 'onViewClicked'");
    target.specialRB = Utils.castView(view, R.id.special_RB, "field 'specialRB'", RadioButton.class);
    specialRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // riseRG sits between the two button pairs only as a field; its buttons are wired individually
    // below rather than through a group listener.
    target.riseRG = Utils.findRequiredViewAsType(source, R.id.rise_RG, "field 'riseRG'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.individual_RB, "field 'individualRB' and method 'onViewClicked'");
    target.individualRB = Utils.castView(view, R.id.individual_RB, "field 'individualRB'", RadioButton.class);
    individualRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_RB, "field 'enterpriseRB' and method 'onViewClicked'");
    target.enterpriseRB = Utils.castView(view, R.id.enterprise_RB, "field 'enterpriseRB'", RadioButton.class);
    enterpriseRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inTitleET = Utils.findRequiredViewAsType(source, R.id.inTitle_ET, "field 'inTitleET'", EditText.class);
    target.identifierLLT = Utils.findRequiredViewAsType(source, R.id.identifier_LLT, "field 'identifierLLT'", LinearLayout.class);
    target.identifierET = Utils.findRequiredViewAsType(source, R.id.identifier_ET, "field 'identifierET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.address_ET, "field 'addressET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_ET, "field 'phoneET'", EditText.class);
    target.bankNameET = Utils.findRequiredViewAsType(source, R.id.bankName_ET, "field 'bankNameET'", EditText.class);
    target.bankNumET = Utils.findRequiredViewAsType(source, R.id.bankNum_ET, "field 'bankNumET'", EditText.class);
    target.remarksET = Utils.findRequiredViewAsType(source, R.id.remarks_ET, "field 'remarksET'", EditText.class);
    // back_RL and submit_STV are bound for clicks only, so only the listener fields of this class
    // remember them.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    FillInInvoiceInfoAty target = this.target;
    // A second unbind fails here instead of quietly repeating the nulling.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, the binding counts as
    // used.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.priceTv = null;
    target.descTv = null;
    target.invoiceTypeRG = null;
    target.ordinaryRB = null;
    target.specialRB = null;
    target.riseRG = null;
    target.individualRB = null;
    target.enterpriseRB = null;
    target.inTitleET = null;
    target.identifierLLT = null;
    target.identifierET = null;
    target.addressET = null;
    target.phoneET = null;
    target.bankNameET = null;
    target.bankNumET = null;
    target.remarksET = null;

    // Detaching the listeners drops their captured reference to the activity, so views that
    // outlive it no longer keep it reachable through them.
    ordinaryRBView.setOnClickListener(null);
    ordinaryRBView = null;
    specialRBView.setOnClickListener(null);
    specialRBView = null;
    individualRBView.setOnClickListener(null);
    individualRBView = null;
    enterpriseRBView.setOnClickListener(null);
    enterpriseRBView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
  }
}
