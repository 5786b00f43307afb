/*
 * Binds the personal info screen: header views, the avatar, four profile text fields, and the
 * authentication, face, password reset and nickname rows, all found under one root view and stored
 * on the activity. Six views get click listeners, and every one of them calls the same
 * onViewClicked, so the activity's handler has to dispatch on the clicked view's id. Views that
 * carry a listener are also kept in this class's own fields. That lets unbind, called once after
 * the constructor, detach them after nulling the activity's fields.
 */
package com.beldalin.apt.activity.mine.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class PersonalInfoAty_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private PersonalInfoAty target;

  private View headIv;

  private View authenticationTv;

  private View faceTv;

  private View resetPwdLLT;

  private View backRL;

  private View nickNameLLT;

  public PersonalInfoAty_ViewBinding(PersonalInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source, so a layout missing any of these
   * views fails here rather than at first use.
   */
  public PersonalInfoAty_ViewBinding(final PersonalInfoAty target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, so no type check is made on the status bar view.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_Iv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.head_Iv, "field 'headIv'", ImageView.class);
    headIv = view;
    // The debouncing listener ignores a click that arrives while another such click is still
    // pending, so a quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickName_Tv, "field 'nickNameTv'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realName_Tv, "field 'realNameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
    target.unitTv = Utils.findRequiredViewAsType(source, R.id.unit_Tv, "field 'unitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_Tv, "field 'authenticationTv' and method 'onViewClicked'");
    target.authenticationTv = Utils.castView(view, R.id.authentication_Tv, "field 'authenticationTv'", TextView.class);
    authenticationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_Tv, "field 'faceTv' and method 'onViewClicked'");
    target.faceTv = Utils.castView(view, R.id.face_Tv, "field 'faceTv'", TextView.class);
    faceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetPwd_LLT, "field 'resetPwdLLT' and method 'onViewClicked'");
    target.resetPwdLLT = Utils.castView(view, R.id.resetPwd_LLT, "field 'resetPwdLLT'", LinearLayout.class);
    resetPwdLLT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname row has no activity field; only its listener is bound, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.nickName_LLT, "method 'onViewClicked'");
    nickNameLLT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.headIv = null;
    target.nickNameTv = null;
    target.realNameTv = null;
    target.phoneTv = null;
    target.unitTv = null;
    target.authenticationTv = null;
    target.faceTv = null;
    target.resetPwdLLT = null;

    // Removing the listeners drops the anonymous handlers, each of which holds the activity, so
    // these views no longer reference it after unbind.
    headIv.setOnClickListener(null);
    headIv = null;
    authenticationTv.setOnClickListener(null);
    authenticationTv = null;
    faceTv.setOnClickListener(null);
    faceTv = null;
    resetPwdLLT.setOnClickListener(null);
    resetPwdLLT = null;
    backRL.setOnClickListener(null);
    backRL = null;
    nickNameLLT.setOnClickListener(null);
    nickNameLLT = null;
  }
}
