/*
 * Wires an AddResidentRegisterAty to the views under a root: each id is resolved once and stored
 * on the activity, and five views forward clicks to the activity's one onViewClicked method, which
 * receives the clicked view. Three of those five (del_Tv, idType_Tv, relation_Tv) are also
 * activity fields, while back_RL and add_STV are referenced only by this binding. unbind must run
 * once; it nulls the activity fields and removes all five listeners.
 */
package com.beldalin.apt.activity.service.resident_register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;

public final class AddResidentRegisterAty_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which is how a repeated unbind is detected.
   */
  private AddResidentRegisterAty target;

  private View delTvView;

  private View idTypeTvView;

  private View relationTvView;

  private View backRLView;

  private View addSTVView;

  public AddResidentRegisterAty_ViewBinding(AddResidentRegisterAty target) {
    // Resolves ids against the window's decor view, so the activity must have set its content
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public AddResidentRegisterAty_ViewBinding(final AddResidentRegisterAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // Looked up once as a View to attach the listener and once cast to TextView for delTv; a wrong
    // type throws IllegalStateException mentioning 'delTv'.
    View view = Utils.findRequiredView(source, R.id.del_Tv, "field 'delTv' and method 'onViewClicked'");
    target.delTv = Utils.castView(view, R.id.del_Tv, "field 'delTv'", TextView.class);
    delTvView = view;
    // Debounced: a second click arriving before the first is handled is ignored, so the handler
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name_ET, "field 'nameET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.idType_Tv, "field 'idTypeTv' and method 'onViewClicked'");
    target.idTypeTv = Utils.castView(view, R.id.idType_Tv, "field 'idTypeTv'", TextView.class);
    idTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // idType_Iv and relation_Iv are plain fields; only their TextView neighbours take clicks.
    target.idTypeIv = Utils.findRequiredViewAsType(source, R.id.idType_Iv, "field 'idTypeIv'", ImageView.class);
    target.idCardET = Utils.findRequiredViewAsType(source, R.id.idCard_ET, "field 'idCardET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relation_Tv, "field 'relationTv' and method 'onViewClicked'");
    target.relationTv = Utils.castView(view, R.id.relation_Tv, "field 'relationTv'", TextView.class);
    relationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relationIv = Utils.findRequiredViewAsType(source, R.id.relation_Iv, "field 'relationIv'", ImageView.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadowLayout, "field 'shadowLayout'", ShadowLayout.class);
    // back_RL and add_STV are click-only: no activity field is set, and the binding keeps the sole
    // reference.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_STV, "method 'onViewClicked'");
    addSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddResidentRegisterAty target = this.target;
    // A second unbind fails with a clear IllegalStateException rather than a NullPointerException
    // on the already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.delTv = null;
    target.nameET = null;
    target.idTypeTv = null;
    target.idTypeIv = null;
    target.idCardET = null;
    target.relationTv = null;
    target.relationIv = null;
    target.shadowLayout = null;

    // Each listener captures the activity, so removing them keeps the views from holding it after
    // unbind.
    delTvView.setOnClickListener(null);
    delTvView = null;
    idTypeTvView.setOnClickListener(null);
    idTypeTvView = null;
    relationTvView.setOnClickListener(null);
    relationTvView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    addSTVView.setOnClickListener(null);
    addSTVView = null;
  }
}
