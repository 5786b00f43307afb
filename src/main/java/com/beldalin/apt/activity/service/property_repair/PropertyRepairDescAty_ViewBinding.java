/*
 * Looks up the views of a PropertyRepairDescAty by resource id, stores them into the activity's
 * fields, and sends clicks on three of them to its onViewClicked through debouncing listeners. The
 * constructor does all the binding at once. unbind reverses it: it nulls the twenty stored fields
 * and detaches the three listeners. Between the two calls this object keeps the activity and the
 * clickable views, and unbind may run only once.
 */
package com.beldalin.apt.activity.service.property_repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;
import com.beldalin.apt.widget.rating_bar.NiceRatingBar;

public final class PropertyRepairDescAty_ViewBinding implements Unbinder {
  private PropertyRepairDescAty target;

  /**
   * Kept so unbind can remove this view's listener; the same view also goes into the activity's
   * addAppraiseSTV field.
   */
  private View addAppraiseClick;

  private View addClick;

  /**
   * back_RL is not stored on the activity, so this is the only reference unbind has for detaching
   * its listener.
   */
  private View backRlClick;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups throw.
   */
  public PropertyRepairDescAty_ViewBinding(PropertyRepairDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyRepairDescAty_ViewBinding(final PropertyRepairDescAty target, View source) {
    this.target = target;

    View view;
    // A missing id, or for the AsType lookups a view of another class, throws
    // IllegalStateException naming the quoted field, so a layout change fails here instead of
    // leaving a null field.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.contentNSV = Utils.findRequiredViewAsType(source, R.id.content_NSV, "field 'contentNSV'", NestedScrollView.class);
    target.appraiseLLT = Utils.findRequiredViewAsType(source, R.id.appraise_LLT, "field 'appraiseLLT'", LinearLayout.class);
    target.appraiseTitleTv = Utils.findRequiredViewAsType(source, R.id.appraiseTitle_Tv, "field 'appraiseTitleTv'", TextView.class);
    target.appraiseNRB = Utils.findRequiredViewAsType(source, R.id.appraise_NRB, "field 'appraiseNRB'", NiceRatingBar.class);
    target.appraiseDescTv = Utils.findRequiredViewAsType(source, R.id.appraiseDesc_Tv, "field 'appraiseDescTv'", TextView.class);
    // Fetched untyped first so that one reference can be cast into the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.addAppraise_STV, "field 'addAppraiseSTV' and method 'onViewClicked'");
    target.addAppraiseSTV = Utils.castView(view, R.id.addAppraise_STV, "field 'addAppraiseSTV'", SuperTextView.class);
    addAppraiseClick = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending.
    // All three listeners call the same onViewClicked with the clicked view, so the activity tells
    // them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.descLLT = Utils.findRequiredViewAsType(source, R.id.desc_LLT, "field 'descLLT'", LinearLayout.class);
    target.statusSTV = Utils.findRequiredViewAsType(source, R.id.status_STV, "field 'statusSTV'", SuperTextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_Tv, "field 'descTv'", TextView.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_Rv, "field 'imgRv'", RecyclerView.class);
    target.finishTimeTv = Utils.findRequiredViewAsType(source, R.id.finishTime_Tv, "field 'finishTimeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_Tv, "field 'timeTv'", TextView.class);
    target.progressLLT = Utils.findRequiredViewAsType(source, R.id.progress_LLT, "field 'progressLLT'", LinearLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.paySDL = Utils.findRequiredViewAsType(source, R.id.pay_SDL, "field 'paySDL'", ShadowLayout.class);
    view = Utils.findRequiredView(source, R.id.add_STV, "field 'addSTV' and method 'onViewClicked'");
    target.addSTV = Utils.castView(view, R.id.add_STV, "field 'addSTV'", SuperTextView.class);
    addClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing the target first makes a second call throw before any view is touched.
    PropertyRepairDescAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.contentNSV = null;
    target.appraiseLLT = null;
    target.appraiseTitleTv = null;
    target.appraiseNRB = null;
    target.appraiseDescTv = null;
    target.addAppraiseSTV = null;
    target.descLLT = null;
    target.statusSTV = null;
    target.descTv = null;
    target.imgRv = null;
    target.finishTimeTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.progressLLT = null;
    target.dataRv = null;
    target.paySDL = null;
    target.addSTV = null;

    // Each anonymous listener captures the activity, so removing the listeners drops the views'
    // references back to it.
    addAppraiseClick.setOnClickListener(null);
    addAppraiseClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
    backRlClick.setOnClickListener(null);
    backRlClick = null;
  }
}
