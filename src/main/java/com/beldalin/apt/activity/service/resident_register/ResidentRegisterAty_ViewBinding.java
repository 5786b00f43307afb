/*
 * Assigns a ResidentRegisterAty's views, including a RecyclerView and the empty_* widgets, from a
 * root view, and routes clicks on back_RL and add_STV to the activity's onViewClicked. unbind
 * clears those fields and listeners and may be called only once.
 */
package com.beldalin.apt.activity.service.resident_register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;

public final class ResidentRegisterAty_ViewBinding implements Unbinder {
  private ResidentRegisterAty target;

  /**
   * Click-only views with no activity field; kept here solely so unbind can remove their
   * listeners.
   */
  private View backRLView;

  private View addSTVView;

  public ResidentRegisterAty_ViewBinding(ResidentRegisterAty target) {
    // Defaults the root to the window's decor view, which holds the activity's content once it is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ResidentRegisterAty_ViewBinding(final ResidentRegisterAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    // add_SLT is bound as a ShadowLayout field without a listener, unlike add_STV below, which
    // receives clicks but has no field.
    target.addSLT = Utils.findRequiredViewAsType(source, R.id.add_SLT, "field 'addSLT'", ShadowLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    // Both handlers call the same onViewClicked with the clicked view, and are debounced so
    // near-simultaneous taps yield one call.
    View view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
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
    ResidentRegisterAty target = this.target;
    // Guards against a double unbind: target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.addSLT = null;
    target.dataRv = null;

    // Removing the listeners drops their captured reference to the activity.
    backRLView.setOnClickListener(null);
    backRLView = null;
    addSTVView.setOnClickListener(null);
    addSTVView = null;
  }
}
