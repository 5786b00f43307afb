/*
 * Connects the forgot-password activity to its layout. It stores the account, SMS code and two
 * new-password inputs, plus the send-code, update and rules views, into the activity. Clicks on
 * send-code, update and back go to onViewClicked. Lookups run once in the constructor, and unbind
 * reverses them and rejects a second call.
 */
package com.beldalin.apt.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class ForgotPwdAty_ViewBinding implements Unbinder {
  private ForgotPwdAty target;

  /**
   * The three click views are remembered apart from the target's fields. This lets unbind still
   * remove their listeners after the fields are nulled, or where no field exists, as for back_RL.
   */
  private View sendSMSTvClick;

  private View updatePwdSTVClick;

  private View backRLClick;

  @UiThread
  public ForgotPwdAty_ViewBinding(ForgotPwdAty target) {
    // Binds against the decor view, so it is valid only once the activity's content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPwdAty_ViewBinding(final ForgotPwdAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.accET = Utils.findRequiredViewAsType(source, R.id.acc_ET, "field 'accET'", EditText.class);
    target.smsET = Utils.findRequiredViewAsType(source, R.id.sms_ET, "field 'smsET'", EditText.class);
    View view;
    // The description names both the field and the method, so a missing sendSMS_Tv fails with a
    // message covering both uses.
    view = Utils.findRequiredView(source, R.id.sendSMS_Tv, "field 'sendSMSTv' and method 'onViewClicked'");
    target.sendSMSTv = Utils.castView(view, R.id.sendSMS_Tv, "field 'sendSMSTv'", TextView.class);
    sendSMSTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPwdET = Utils.findRequiredViewAsType(source, R.id.newPwd_ET, "field 'newPwdET'", EditText.class);
    target.againPwdET = Utils.findRequiredViewAsType(source, R.id.againPwd_ET, "field 'againPwdET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.updatePwd_STV, "field 'updatePwdSTV' and method 'onViewClicked'");
    target.updatePwdSTV = Utils.castView(view, R.id.updatePwd_STV, "field 'updatePwdSTV'", SuperTextView.class);
    updatePwdSTVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdRulesTv = Utils.findRequiredViewAsType(source, R.id.pwdRules_Tv, "field 'pwdRulesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPwdAty target = this.target;
    // Throws if unbind already ran, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.accET = null;
    target.smsET = null;
    target.sendSMSTv = null;
    target.newPwdET = null;
    target.againPwdET = null;
    target.updatePwdSTV = null;
    target.pwdRulesTv = null;

    // Each listener's closure holds the activity, so removing them lets it be collected once the
    // activity is gone.
    sendSMSTvClick.setOnClickListener(null);
    sendSMSTvClick = null;
    updatePwdSTVClick.setOnClickListener(null);
    updatePwdSTVClick = null;
    backRLClick.setOnClickListener(null);
    backRLClick = null;
  }
}
