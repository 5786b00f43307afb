/*
 * Connects a booking-result activity's status views and two clickable views to the activity. The
 * constructor looks up every view under one root, fills the activity's fields, and attaches
 * debounced listeners to submit_STV and back_RL. Both listeners forward to onViewClicked(View).
 * unbind(), allowed once, reverses all of it.
 */
package com.beldalin.apt.activity.home.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class BookRoomSuccessAty_ViewBinding implements Unbinder {
  private BookRoomSuccessAty target;

  private View submitSTVView;

  private View backRLView;

  public BookRoomSuccessAty_ViewBinding(BookRoomSuccessAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw IllegalStateException when an id is absent or has the wrong type; source must be
   * the inflated layout root, or the decor view when the one-argument constructor is used.
   */
  public BookRoomSuccessAty_ViewBinding(final BookRoomSuccessAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
    target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_Tip_Tv, "field 'statusTipTv'", TextView.class);
    // submit_STV is both a field and a click target, so one lookup feeds both the cast field and
    // the stored view.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_RL has no activity field; backRLView is the only place it is kept.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the "still bound" flag, so calling unbind() twice throws.
    BookRoomSuccessAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tipIv = null;
    target.statusTv = null;
    target.statusTipTv = null;
    target.submitSTV = null;

    // The listeners are detached last; they capture the activity, so leaving them attached would
    // keep it reachable from the views.
    submitSTVView.setOnClickListener(null);
    submitSTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
