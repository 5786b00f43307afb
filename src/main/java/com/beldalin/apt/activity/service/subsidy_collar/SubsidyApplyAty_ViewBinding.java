/*
 * Looks up the subsidy apply screen's views by id and stores them in fields of a SubsidyApplyAty.
 * It also sends clicks on four of those views to the screen's single onViewClicked method. The
 * constructor does all lookups and listener wiring at once, and keeps its own references to the
 * clicked views. The later unbind call uses those references to take the listeners off again.
 * unbind may run only once per binding: it clears the target's fields and listeners, and a second
 * call throws IllegalStateException.
 */
package com.beldalin.apt.activity.service.subsidy_collar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class SubsidyApplyAty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private SubsidyApplyAty target;

  /**
   * Held only so unbind can remove this view's click listener, and the same goes for the three
   * view fields below.
   */
  private View tip1TvView;

  private View submitSTVView;

  private View backRLView;

  private View selectBankLLTView;

  /**
   * Searches from the window's decor view, so every id is looked up across the whole activity
   * layout, and the content view must already be set.
   */
  public SubsidyApplyAty_ViewBinding(SubsidyApplyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubsidyApplyAty_ViewBinding(final SubsidyApplyAty target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from source,
    // so a layout mismatch fails here, at bind time, instead of leaving a null field.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.numberLLT = Utils.findRequiredViewAsType(source, R.id.number_LLT, "field 'numberLLT'", LinearLayout.class);
    target.nNameTv = Utils.findRequiredViewAsType(source, R.id.nName_Tv, "field 'nNameTv'", TextView.class);
    target.nWalletTv = Utils.findRequiredViewAsType(source, R.id.nWallet_Tv, "field 'nWalletTv'", TextView.class);
    // tip1 is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tip1_Tv, "field 'tip1Tv' and method 'onViewClicked'");
    target.tip1Tv = Utils.castView(view, R.id.tip1_Tv, "field 'tip1Tv'", TextView.class);
    tip1TvView = view;
    // All four listeners call the same onViewClicked, which has to tell the views apart from the
    // View passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tip2Tv = Utils.findRequiredViewAsType(source, R.id.tip2_Tv, "field 'tip2Tv'", TextView.class);
    target.bankLLT = Utils.findRequiredViewAsType(source, R.id.bank_LLT, "field 'bankLLT'", LinearLayout.class);
    target.bankNumET = Utils.findRequiredViewAsType(source, R.id.bankNum_ET, "field 'bankNumET'", EditText.class);
    target.depositBankTv = Utils.findRequiredViewAsType(source, R.id.depositBank_Tv, "field 'depositBankTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchCB = Utils.findRequiredViewAsType(source, R.id.switch_CB, "field 'switchCB'", CheckBox.class);
    // back_RL and selectBank_LLT have no field on the target, so their only references are the
    // local listener and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectBank_LLT, "method 'onViewClicked'");
    selectBankLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubsidyApplyAty target = this.target;
    // Guards against unbinding twice, because the target reference is already gone after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call fails at the guard above.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.numberLLT = null;
    target.nNameTv = null;
    target.nWalletTv = null;
    target.tip1Tv = null;
    target.tip2Tv = null;
    target.bankLLT = null;
    target.bankNumET = null;
    target.depositBankTv = null;
    target.nameTv = null;
    target.submitSTV = null;
    target.switchCB = null;

    // Removing the listeners drops the anonymous instances, which hold the target activity, from
    // views that may outlive it.
    tip1TvView.setOnClickListener(null);
    tip1TvView = null;
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    selectBankLLTView.setOnClickListener(null);
    selectBankLLTView = null;
  }
}
