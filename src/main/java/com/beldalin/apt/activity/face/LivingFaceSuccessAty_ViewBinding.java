/*
 * Binds LivingFaceSuccessAty's header views, its tip image and text, and its description text to
 * the activity's fields. Only the back area gets a click route to onViewClicked(View). unbind
 * reverses both steps and can run once per binding.
 */
package com.beldalin.apt.activity.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class LivingFaceSuccessAty_ViewBinding implements Unbinder {
  private LivingFaceSuccessAty target;

  private View backRlView;

  public LivingFaceSuccessAty_ViewBinding(LivingFaceSuccessAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public LivingFaceSuccessAty_ViewBinding(final LivingFaceSuccessAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    // findRequiredViewAsType both finds the view and casts it, so a view with this id that is not
    // an ImageView throws here instead of failing later in the activity.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_Tv, "field 'tipTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_Tv, "field 'descTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    // The anonymous listener holds the final target, so this listener keeps the activity reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LivingFaceSuccessAty target = this.target;
    // this.target is cleared before any other work, so a second call throws at once instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.tipIv = null;
    target.tipTv = null;
    target.descTv = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
