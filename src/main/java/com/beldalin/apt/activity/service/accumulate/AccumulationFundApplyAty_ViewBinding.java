/*
 * Binds the views of an AccumulationFundApplyAty form to that activity's fields and routes clicks
 * from six views to its single onViewClicked method. The form covers name, ID, phone, a password,
 * optional spouse details, an image list and bank details. Four of the clickable views are also
 * stored as fields, and two are reached only through listener references kept here. The
 * constructor looks up every view before it returns, and unbind later clears both the fields and
 * the listeners. unbind may be called once.
 */
package com.beldalin.apt.activity.service.accumulate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class AccumulationFundApplyAty_ViewBinding implements Unbinder {
  private AccumulationFundApplyAty target;

  /**
   * Each view field below keeps a clickable view so unbind can remove its listener. The names are
   * used as they stand.
   */
  private View view7f0903a1;

  private View view7f09039f;

  private View view7f09006d;

  private View view7f09009a;

  private View view7f090097;

  private View view7f0903c3;

  public AccumulationFundApplyAty_ViewBinding(AccumulationFundApplyAty target) {
    // Uses the activity's decor view as the search root, so the activity's content must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AccumulationFundApplyAty_ViewBinding(final AccumulationFundApplyAty target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id throws IllegalStateException that names the field, so
    // a layout lacking any of these views cannot bind.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.idTypeTv = Utils.findRequiredViewAsType(source, R.id.idType_Tv, "field 'idTypeTv'", TextView.class);
    target.idNUmberTv = Utils.findRequiredViewAsType(source, R.id.idNUmber_Tv, "field 'idNUmberTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
    target.accPwdET = Utils.findRequiredViewAsType(source, R.id.accPwd_ET, "field 'accPwdET'", EditText.class);
    target.spouseCB = Utils.findRequiredViewAsType(source, R.id.spouse_CB, "field 'spouseCB'", CheckBox.class);
    target.spouseLLT = Utils.findRequiredViewAsType(source, R.id.spouse_LLT, "field 'spouseLLT'", LinearLayout.class);
    target.spNameET = Utils.findRequiredViewAsType(source, R.id.spName_ET, "field 'spNameET'", EditText.class);
    // A view that is both a field and a click source is found once and then cast. castView throws
    // if the view is not a TextView, with a message naming spIdTypeTv.
    view = Utils.findRequiredView(source, R.id.spIdType_Tv, "field 'spIdTypeTv' and method 'onViewClicked'");
    target.spIdTypeTv = Utils.castView(view, R.id.spIdType_Tv, "field 'spIdTypeTv'", TextView.class);
    view7f0903a1 = view;
    // The clicked view is passed through, and all six listeners share onViewClicked, so that view
    // is the only way the handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.spIdCardET = Utils.findRequiredViewAsType(source, R.id.spIdCard_ET, "field 'spIdCardET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spAddMsg_Iv, "field 'spAddMsgIv' and method 'onViewClicked'");
    target.spAddMsgIv = Utils.castView(view, R.id.spAddMsg_Iv, "field 'spAddMsgIv'", ImageView.class);
    view7f09039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_Iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = Utils.castView(view, R.id.add_Iv, "field 'addIv'", ImageView.class);
    view7f09006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only the RecyclerView itself is bound here. Its adapter and layout manager are not set by
    // this class.
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_Rv, "field 'imgRv'", RecyclerView.class);
    target.bankNumET = Utils.findRequiredViewAsType(source, R.id.bankNum_ET, "field 'bankNumET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankName_Tv, "field 'bankNameTv' and method 'onViewClicked'");
    target.bankNameTv = Utils.castView(view, R.id.bankName_Tv, "field 'bankNameTv'", TextView.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.accountNameET = Utils.findRequiredViewAsType(source, R.id.accountName_ET, "field 'accountNameET'", EditText.class);
    target.selectCB = Utils.findRequiredViewAsType(source, R.id.select_CB, "field 'selectCB'", CheckBox.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.agree_Tv, "field 'agreeTv'", TextView.class);
    // back_RL and submit_STV are bound only for clicks, with no field, so the references below are
    // the only handles used to detach them.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    view7f0903c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AccumulationFundApplyAty target = this.target;
    // Clearing this.target before the fields makes any later unbind call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree, so the fields must not
    // be read after unbind.
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.idTypeTv = null;
    target.idNUmberTv = null;
    target.phoneTv = null;
    target.accPwdET = null;
    target.spouseCB = null;
    target.spouseLLT = null;
    target.spNameET = null;
    target.spIdTypeTv = null;
    target.spIdCardET = null;
    target.spAddMsgIv = null;
    target.addIv = null;
    target.imgRv = null;
    target.bankNumET = null;
    target.bankNameTv = null;
    target.accountNameET = null;
    target.selectCB = null;
    target.agreeTv = null;

    // Listeners are removed one by one because the held views may outlive the binding, and each
    // anonymous listener keeps a reference to target.
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f09039f.setOnClickListener(null);
    view7f09039f = null;
    view7f09006d.setOnClickListener(null);
    view7f09006d = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0903c3.setOnClickListener(null);
    view7f0903c3 = null;
  }
}
