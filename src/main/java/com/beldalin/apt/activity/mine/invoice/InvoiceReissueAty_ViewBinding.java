/*
 * Binds an InvoiceReissueAty form to its layout: a header and description, individual and
 * enterprise title buttons, text fields for title, identifier, address, phone, bank name, bank
 * number and remarks, plus back, modify, re-selection and submit actions. Every clickable view
 * calls the same onViewClicked, which must separate them by view id. Each view that gets a
 * listener is also kept in a field of this class so unbind can detach it. Unbind nulls the
 * activity's fields, removes the six listeners and can run only once.
 */
package com.beldalin.apt.activity.mine.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class InvoiceReissueAty_ViewBinding implements Unbinder {
  private InvoiceReissueAty target;

  /**
   * Six listener fields match the six click bindings below. Only the two radio buttons among them
   * also have typed activity fields.
   */
  private View individualRBView;

  private View enterpriseRBView;

  private View backRLView;

  private View modifySTVView;

  private View reSelectionSTVView;

  private View submitSTVView;

  public InvoiceReissueAty_ViewBinding(InvoiceReissueAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceReissueAty_ViewBinding(final InvoiceReissueAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_Tv, "field 'descTv'", TextView.class);
    // The radio button is found once as a View, cast into individualRB, and kept raw for listener
    // removal. A wrong view class fails in the cast with the field name in the message.
    view = Utils.findRequiredView(source, R.id.individual_RB, "field 'individualRB' and method 'onViewClicked'");
    target.individualRB = Utils.castView(view, R.id.individual_RB, "field 'individualRB'", RadioButton.class);
    individualRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // enterpriseRB follows the same pattern as individualRB. No RadioGroup is bound on this
    // screen, so the activity sees only the two buttons and their clicks.
    view = Utils.findRequiredView(source, R.id.enterprise_RB, "field 'enterpriseRB' and method 'onViewClicked'");
    target.enterpriseRB = Utils.castView(view, R.id.enterprise_RB, "field 'enterpriseRB'", RadioButton.class);
    enterpriseRBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // identifierLLT is bound with its EditText, which lets the activity show or hide the
    // identifier row as a whole.
    target.inTitleET = Utils.findRequiredViewAsType(source, R.id.inTitle_ET, "field 'inTitleET'", EditText.class);
    target.identifierLLT = Utils.findRequiredViewAsType(source, R.id.identifier_LLT, "field 'identifierLLT'", LinearLayout.class);
    target.identifierET = Utils.findRequiredViewAsType(source, R.id.identifier_ET, "field 'identifierET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.address_ET, "field 'addressET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_ET, "field 'phoneET'", EditText.class);
    target.bankNameET = Utils.findRequiredViewAsType(source, R.id.bankName_ET, "field 'bankNameET'", EditText.class);
    target.bankNumET = Utils.findRequiredViewAsType(source, R.id.bankNum_ET, "field 'bankNumET'", EditText.class);
    target.remarksET = Utils.findRequiredViewAsType(source, R.id.remarks_ET, "field 'remarksET'", EditText.class);
    // The last four clickable views have no activity fields and are bound only for clicks. All
    // share one debounced handler, so a rapid second tap on any of them can be dropped before its
    // handler runs.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // modify_STV and reSelection_STV reach onViewClicked like the others; telling them apart
    // depends on each having a distinct id in the layout.
    view = Utils.findRequiredView(source, R.id.modify_STV, "method 'onViewClicked'");
    modifySTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reSelection_STV, "method 'onViewClicked'");
    reSelectionSTVView = view;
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
    InvoiceReissueAty target = this.target;
    // Repeat unbinds throw because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.descTv = null;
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

    // Each listener is set to null before its field is cleared, because the reference is needed to
    // reach the view.
    individualRBView.setOnClickListener(null);
    individualRBView = null;
    enterpriseRBView.setOnClickListener(null);
    enterpriseRBView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    modifySTVView.setOnClickListener(null);
    modifySTVView = null;
    reSelectionSTVView.setOnClickListener(null);
    reSelectionSTVView = null;
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
  }
}
