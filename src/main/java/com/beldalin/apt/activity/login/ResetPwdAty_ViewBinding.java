/*
 * Wires the reset-password activity to its layout. The account, SMS code, new and repeated
 * password inputs, the send-code and update buttons and the rules text are looked up by id and
 * assigned to the activity. Send-code, update and back_RL clicks go to its onViewClicked. unbind
 * undoes both steps exactly once.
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

public final class ResetPwdAty_ViewBinding implements Unbinder {
  private ResetPwdAty target;

  private View sendSMSTvClick;

  private View updatePwdSTVClick;

  /**
   * back_RL gets a listener but no activity field, so this is the only reference unbind has for
   * detaching it.
   */
  private View backRLClick;

  @UiThread
  public ResetPwdAty_ViewBinding(ResetPwdAty target) {
    // Resolves views from the window's decor view, so call it after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdAty_ViewBinding(final ResetPwdAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.accET = Utils.findRequiredViewAsType(source, R.id.acc_ET, "field 'accET'", EditText.class);
    target.smsET = Utils.findRequiredViewAsType(source, R.id.sms_ET, "field 'smsET'", EditText.class);
    View view;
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
    // The view is found once, then castView checks that it is a SuperTextView. A view of another
    // class under updatePwd_STV throws instead of being assigned.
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
    ResetPwdAty target = this.target;
    // A second unbind finds target null and throws here.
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

    // Dropping the listeners removes the views' references to the captured activity, so they no
    // longer keep it reachable.
    sendSMSTvClick.setOnClickListener(null);
    sendSMSTvClick = null;
    updatePwdSTVClick.setOnClickListener(null);
    updatePwdSTVClick = null;
    backRLClick.setOnClickListener(null);
    backRLClick = null;
  }
}
