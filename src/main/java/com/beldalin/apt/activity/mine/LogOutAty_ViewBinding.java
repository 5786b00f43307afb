/*
 * Binds the views of a LogOutAty form: a phone field, a code field, a time text and a submit
 * button. Clicks on the time text, the button and the back row go to the activity's onClick. Views
 * that are both fields and click targets are found once, cast to their class, and also kept here
 * so their listeners can be removed. unbind nulls every field set on the activity and detaches all
 * three listeners, and it may run only once.
 */
package com.beldalin.apt.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class LogOutAty_ViewBinding implements Unbinder {
  private LogOutAty target;

  /**
   * Refers to the same view as target.timeTv, kept here because unbind clears target.timeTv before
   * detaching the listener.
   */
  private View timeView;

  private View loginView;

  private View backRl;

  public LogOutAty_ViewBinding(LogOutAty target) {
    // Needs the content view already set on the window, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LogOutAty_ViewBinding(final LogOutAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.phoneCET = Utils.findRequiredViewAsType(source, R.id.phone_CET, "field 'phoneCET'", EditText.class);
    target.codeCET = Utils.findRequiredViewAsType(source, R.id.code_CET, "field 'codeCET'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.time_Tv, "field 'timeTv' and method 'onClick'");
    // castView throws with the quoted description if the view found under time_Tv is not a
    // TextView. The message on the line above names both uses of the view.
    target.timeTv = Utils.castView(view, R.id.time_Tv, "field 'timeTv'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_STV, "field 'loginSTV' and method 'onClick'");
    // The same find-then-cast pattern, so a wrong class for login_STV fails here rather than at
    // first use.
    target.loginSTV = Utils.castView(view, R.id.login_STV, "field 'loginSTV'", SuperTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back row has no field on the activity, so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onClick'");
    backRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LogOutAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail the check above.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.phoneCET = null;
    target.codeCET = null;
    target.timeTv = null;
    target.loginSTV = null;

    // Each removed listener captured target, so this frees the activity from its views.
    timeView.setOnClickListener(null);
    timeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backRl.setOnClickListener(null);
    backRl = null;
  }
}
