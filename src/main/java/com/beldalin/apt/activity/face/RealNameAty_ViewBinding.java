/*
 * Binds RealNameAty's header, the front and back ID-card images, the name and ID-number inputs,
 * and the validity text. Four views send clicks to one onViewClicked(View): the two card images,
 * the back area and the submit control. The two card images are the same View objects stored both
 * in activity fields and in this class's listener fields. unbind nulls the fields and removes all
 * four listeners.
 */
package com.beldalin.apt.activity.face;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class RealNameAty_ViewBinding implements Unbinder {
  private RealNameAty target;

  private View idCardFrontView;

  private View idCardBackView;

  private View backRlView;

  private View submitView;

  public RealNameAty_ViewBinding(RealNameAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAty_ViewBinding(final RealNameAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The description mentions both a field and a method, so the error message for a missing id
    // names both uses of this single lookup.
    view = Utils.findRequiredView(source, R.id.idCardFront_Iv, "field 'idCardFrontIv' and method 'onViewClicked'");
    // castView only checks the type of the view that was already found. If the view is not an
    // ImageView, it throws IllegalStateException with the field description.
    target.idCardFrontIv = Utils.castView(view, R.id.idCardFront_Iv, "field 'idCardFrontIv'", ImageView.class);
    // The view is kept separately from target.idCardFrontIv because unbind nulls the activity
    // field first and still has to reach the view to remove its listener.
    idCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCardBack_Iv, "field 'idCardBackIv' and method 'onViewClicked'");
    target.idCardBackIv = Utils.castView(view, R.id.idCardBack_Iv, "field 'idCardBackIv'", ImageView.class);
    idCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These inputs are plain fields with no listener, so unbind only nulls them and keeps no
    // separate reference.
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name_ET, "field 'nameET'", EditText.class);
    target.idCardET = Utils.findRequiredViewAsType(source, R.id.idCard_ET, "field 'idCardET'", EditText.class);
    target.validityTv = Utils.findRequiredViewAsType(source, R.id.validity_Tv, "field 'validityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fourth listener to share onViewClicked, so that method must branch on v's id to tell
    // submit apart from the card images and the back area.
    view = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.idCardFrontIv = null;
    target.idCardBackIv = null;
    target.nameET = null;
    target.idCardET = null;
    target.validityTv = null;

    // Removing each listener drops the anonymous class that captured target. After this, the views
    // no longer reference the activity through their click handlers.
    idCardFrontView.setOnClickListener(null);
    idCardFrontView = null;
    idCardBackView.setOnClickListener(null);
    idCardBackView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
