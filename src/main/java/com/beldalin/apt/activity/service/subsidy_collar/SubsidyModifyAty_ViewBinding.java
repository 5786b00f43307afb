/*
 * Binds the subsidy modify screen's views onto fields of a SubsidyModifyAty and sends clicks on
 * submit_STV, back_RL and selectBank_LLT to its single onViewClicked. The constructor does every
 * lookup and listener setup, and keeps the three clicked views so unbind can detach them later.
 * unbind clears the target's fields and those listeners, and it throws if called a second time.
 */
package com.beldalin.apt.activity.service.subsidy_collar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class SubsidyModifyAty_ViewBinding implements Unbinder {
  private SubsidyModifyAty target;

  /**
   * Each of the three view fields exists only so unbind can remove that view's listener.
   */
  private View submitSTVView;

  private View backRLView;

  private View selectBankLLTView;

  public SubsidyModifyAty_ViewBinding(SubsidyModifyAty target) {
    // The decor view is the search root, so the activity layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubsidyModifyAty_ViewBinding(final SubsidyModifyAty target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when an id is absent, so a layout that
    // lacks a view fails at bind time.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.numberLLT = Utils.findRequiredViewAsType(source, R.id.number_LLT, "field 'numberLLT'", LinearLayout.class);
    target.nNameTv = Utils.findRequiredViewAsType(source, R.id.nName_Tv, "field 'nNameTv'", TextView.class);
    target.nWalletTv = Utils.findRequiredViewAsType(source, R.id.nWallet_Tv, "field 'nWalletTv'", TextView.class);
    target.bankLLT = Utils.findRequiredViewAsType(source, R.id.bank_LLT, "field 'bankLLT'", LinearLayout.class);
    target.bankNumET = Utils.findRequiredViewAsType(source, R.id.bankNum_ET, "field 'bankNumET'", EditText.class);
    target.depositBankTv = Utils.findRequiredViewAsType(source, R.id.depositBank_Tv, "field 'depositBankTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    // submit_STV is fetched once as a plain View, cast to SuperTextView for the field, and the
    // uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitSTVView = view;
    // All three listeners call the same onViewClicked, which must tell the views apart from the
    // View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_RL and selectBank_LLT are click targets only, with no field on the target.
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
    SubsidyModifyAty target = this.target;
    // A repeated unbind is rejected here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other steps, so any later unbind fails at the guard.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.numberLLT = null;
    target.nNameTv = null;
    target.nWalletTv = null;
    target.bankLLT = null;
    target.bankNumET = null;
    target.depositBankTv = null;
    target.nameTv = null;
    target.submitSTV = null;

    // Clearing the listeners drops the anonymous instances that hold the activity, so the views no
    // longer keep it reachable.
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    selectBankLLTView.setOnClickListener(null);
    selectBankLLTView = null;
  }
}
