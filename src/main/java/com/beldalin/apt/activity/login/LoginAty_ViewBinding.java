/*
 * Binds the login activity's views. These include two containers, smsLLT and pwdLLT, with their
 * inputs, two tabs each shown by a text and an icon, an agreement checkbox and the login button.
 * The constructor resolves nineteen fields by id and attaches click listeners to seven views, all
 * calling the activity's one onViewClicked. unbind nulls the fields, detaches the seven listeners
 * and throws if called twice.
 */
package com.beldalin.apt.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class LoginAty_ViewBinding implements Unbinder {
  private LoginAty target;

  /**
   * Seven click views are held here. Four of them, back_RL, smsTab_LLT, pwdTab_LLT and forget_Tv,
   * have no target field, so these references are all unbind has to reach them.
   */
  private View sendSMSTvClick;

  private View imgCodeIvClick;

  private View loginSTVClick;

  private View backRLClick;

  private View smsTabLLTClick;

  private View pwdTabLLTClick;

  private View forgetTvClick;

  @UiThread
  public LoginAty_ViewBinding(LoginAty target) {
    // The decor view is the lookup root, so this constructor needs the activity's content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAty_ViewBinding(final LoginAty target, View source) {
    this.target = target;

    // Lookups run in this fixed order, and the first missing or wrongly typed view throws. Fields
    // assigned before that point stay assigned, and the message names the field that failed.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.smsTabTv = Utils.findRequiredViewAsType(source, R.id.smsTab_Tv, "field 'smsTabTv'", TextView.class);
    target.smsTabIv = Utils.findRequiredViewAsType(source, R.id.smsTab_Iv, "field 'smsTabIv'", ImageView.class);
    target.pwdTabTv = Utils.findRequiredViewAsType(source, R.id.pwdTab_Tv, "field 'pwdTabTv'", TextView.class);
    target.pwdTabIv = Utils.findRequiredViewAsType(source, R.id.pwdTab_Iv, "field 'pwdTabIv'", ImageView.class);
    target.smsLLT = Utils.findRequiredViewAsType(source, R.id.sms_LLT, "field 'smsLLT'", LinearLayout.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_ET, "field 'phoneET'", EditText.class);
    target.smsCodeET = Utils.findRequiredViewAsType(source, R.id.smsCode_ET, "field 'smsCodeET'", EditText.class);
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
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_Tv, "field 'tipTv'", TextView.class);
    target.pwdLLT = Utils.findRequiredViewAsType(source, R.id.pwd_LLT, "field 'pwdLLT'", LinearLayout.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.account_ET, "field 'accountET'", EditText.class);
    target.pwdET = Utils.findRequiredViewAsType(source, R.id.pwd_ET, "field 'pwdET'", EditText.class);
    target.imgCodeET = Utils.findRequiredViewAsType(source, R.id.imgCode_ET, "field 'imgCodeET'", EditText.class);
    // imgCode_Iv is both a field and a click target: findRequiredView checks it is present, then
    // castView checks it is an ImageView before the listener is set.
    view = Utils.findRequiredView(source, R.id.imgCode_Iv, "field 'imgCodeIv' and method 'onViewClicked'");
    target.imgCodeIv = Utils.castView(view, R.id.imgCode_Iv, "field 'imgCodeIv'", ImageView.class);
    imgCodeIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // selectCB and agreeTv are bound as fields only, and no click listener is attached here for
    // either.
    target.selectCB = Utils.findRequiredViewAsType(source, R.id.select_CB, "field 'selectCB'", CheckBox.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.agree_Tv, "field 'agreeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_STV, "field 'loginSTV' and method 'onViewClicked'");
    target.loginSTV = Utils.castView(view, R.id.login_STV, "field 'loginSTV'", SuperTextView.class);
    loginSTVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab containers smsTab_LLT and pwdTab_LLT are click targets only, and their text and icon
    // are bound separately above. onViewClicked receives the container view that the listener is
    // set on.
    view = Utils.findRequiredView(source, R.id.smsTab_LLT, "method 'onViewClicked'");
    smsTabLLTClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwdTab_LLT, "method 'onViewClicked'");
    pwdTabLLTClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_Tv, "method 'onViewClicked'");
    forgetTvClick = view;
    // As with every listener here, the debouncing wrapper drops a click that arrives before the
    // main thread has run its next posted task. This holds even on a different view, such as
    // tapping login right after a tab.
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
    LoginAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the guard above throw on a repeat call.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.smsTabTv = null;
    target.smsTabIv = null;
    target.pwdTabTv = null;
    target.pwdTabIv = null;
    target.smsLLT = null;
    target.phoneET = null;
    target.smsCodeET = null;
    target.sendSMSTv = null;
    target.tipTv = null;
    target.pwdLLT = null;
    target.accountET = null;
    target.pwdET = null;
    target.imgCodeET = null;
    target.imgCodeIv = null;
    target.selectCB = null;
    target.agreeTv = null;
    target.loginSTV = null;

    // Each anonymous listener captures target, so detaching all seven stops views from keeping the
    // activity reachable after unbind.
    sendSMSTvClick.setOnClickListener(null);
    sendSMSTvClick = null;
    imgCodeIvClick.setOnClickListener(null);
    imgCodeIvClick = null;
    loginSTVClick.setOnClickListener(null);
    loginSTVClick = null;
    backRLClick.setOnClickListener(null);
    backRLClick = null;
    smsTabLLTClick.setOnClickListener(null);
    smsTabLLTClick = null;
    pwdTabLLTClick.setOnClickListener(null);
    pwdTabLLTClick = null;
    forgetTvClick.setOnClickListener(null);
    forgetTvClick = null;
  }
}
