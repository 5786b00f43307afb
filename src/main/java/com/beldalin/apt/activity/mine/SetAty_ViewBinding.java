/*
 * Wires SetAty's views. Six display views and two row containers are written into the activity's
 * fields, and seven views get debouncing listeners that all call one onViewClicked, which must
 * branch on the view id. The exit-login and logout containers are both fields and click targets,
 * so each takes one lookup followed by a type cast. Every clickable view is also kept privately so
 * unbind can detach its listener after nulling the activity's fields, and unbind may run only
 * once.
 */
package com.beldalin.apt.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.coorchice.library.SuperTextView;

/**
 * Binds SetAty's header, cache, version and account rows to its fields and routes its seven
 * clickable rows to the one onViewClicked, which tells them apart by id.
 */
public final class SetAty_ViewBinding implements Unbinder {
  private SetAty target;

  /**
   * These seven private fields exist only so unbind can remove listeners. Five of the rows have no
   * field on the activity at all.
   */
  private View backRLView;

  private View clearRLView;

  private View versionRLView;

  private View logoutLLTView;

  private View exitLoginLLTView;

  private View privateRLView;

  private View agreeRLView;

  public SetAty_ViewBinding(SetAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetAty_ViewBinding(final SetAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_Tv, "field 'clearTv'", TextView.class);
    target.newSTV = Utils.findRequiredViewAsType(source, R.id.new_STV, "field 'newSTV'", SuperTextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_Tv, "field 'versionTv'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.exitLogin_LLT, "field 'exitLoginLLT' and method 'onViewClicked'");
    // castView checks that the view already found is a LinearLayout, throwing if not, instead of
    // looking it up again.
    target.exitLoginLLT = Utils.castView(view, R.id.exitLogin_LLT, "field 'exitLoginLLT'", LinearLayout.class);
    exitLoginLLTView = view;
    // Each row gets its own listener instance, but ButterKnife's debounce flag is shared among
    // them. A tap on one row right after a tap on another is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_LLT, "field 'logoutLLT' and method 'onViewClicked'");
    target.logoutLLT = Utils.castView(view, R.id.logout_LLT, "field 'logoutLLT'", LinearLayout.class);
    logoutLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, clear, version, private and agree rows are only click targets, so no cast or
    // activity field is involved.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_RL, "method 'onViewClicked'");
    clearRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_RL, "method 'onViewClicked'");
    versionRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_RL, "method 'onViewClicked'");
    privateRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_RL, "method 'onViewClicked'");
    agreeRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind stops at the check above.
    this.target = null;

    target.statusNavBar = null;
    target.titleTv = null;
    target.backIv = null;
    target.clearTv = null;
    target.newSTV = null;
    target.versionTv = null;
    // The two row containers are cleared like the display fields. Their listeners are removed
    // below through the private copies.
    target.exitLoginLLT = null;
    target.logoutLLT = null;

    // Each anonymous listener holds the activity through the captured target, so detaching it
    // drops that reference from the view.
    backRLView.setOnClickListener(null);
    backRLView = null;
    clearRLView.setOnClickListener(null);
    clearRLView = null;
    versionRLView.setOnClickListener(null);
    versionRLView = null;
    logoutLLTView.setOnClickListener(null);
    logoutLLTView = null;
    exitLoginLLTView.setOnClickListener(null);
    exitLoginLLTView = null;
    privateRLView.setOnClickListener(null);
    privateRLView = null;
    agreeRLView.setOnClickListener(null);
    agreeRLView = null;
  }
}
