/*
 * Finds the qualification-test activity's views by id under a source view and assigns them to the
 * activity's fields. Clicks on the apartment, subsidy and back views all go to the activity's one
 * onViewClicked method. The binding lasts until unbind, which clears those fields and detaches the
 * listeners, and which may run only once.
 */
package com.beldalin.apt.activity.home.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.CustomViewPager;

public final class QualificationTestAty_ViewBinding implements Unbinder {
  private QualificationTestAty target;

  private View apartmentSTVClick;

  private View subsidySTVClick;

  /**
   * Kept only so unbind can detach its listener, since back_RL has no field on the activity.
   */
  private View backRLClick;

  @UiThread
  public QualificationTestAty_ViewBinding(QualificationTestAty target) {
    // Searches from the window's decor view, so the content view must already be set or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationTestAty_ViewBinding(final QualificationTestAty target, View source) {
    this.target = target;

    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.apartment_STV, "field 'apartmentSTV' and method 'onViewClicked'");
    target.apartmentSTV = Utils.castView(view, R.id.apartment_STV, "field 'apartmentSTV'", SuperTextView.class);
    apartmentSTVClick = view;
    // All three click views call the same onViewClicked, so the activity must tell them apart from
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subsidy_STV, "field 'subsidySTV' and method 'onViewClicked'");
    target.subsidySTV = Utils.castView(view, R.id.subsidy_STV, "field 'subsidySTV'", SuperTextView.class);
    subsidySTVClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customVP = Utils.findRequiredViewAsType(source, R.id.custom_VP, "field 'customVP'", CustomViewPager.class);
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
    QualificationTestAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails the check above instead of reaching the
    // already cleared click views.
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.apartmentSTV = null;
    target.subsidySTV = null;
    target.customVP = null;

    // Each listener captures target, so removing them keeps views that outlive the activity from
    // holding it reachable.
    apartmentSTVClick.setOnClickListener(null);
    apartmentSTVClick = null;
    subsidySTVClick.setOnClickListener(null);
    subsidySTVClick = null;
    backRLClick.setOnClickListener(null);
    backRLClick = null;
  }
}
