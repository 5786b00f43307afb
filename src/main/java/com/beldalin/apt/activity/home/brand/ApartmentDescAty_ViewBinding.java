/*
 * Binds an apartment-detail activity's layout to its view fields and click handler, and undoes
 * that binding on request. The constructor looks each view up by id under one root view, writes it
 * into the activity's fields, and attaches debounced click listeners to five views. Every listener
 * forwards to the activity's single onViewClicked(View). unbind() must run at most once after
 * construction. It nulls every activity field it set and detaches the five listeners, using the
 * views stored in this binding's own fields.
 */
package com.beldalin.apt.activity.home.brand;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.coorchice.library.SuperTextView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.flow.TagFlowLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ApartmentDescAty_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept so unbind() can clear its fields; null here means the bindings were
   * already cleared.
   */
  private ApartmentDescAty target;

  /**
   * The five stored views exist only so unbind() can remove their listeners; back_RL and
   * favourite_LLT have no activity field, so these fields are the only references held to them.
   */
  private View vrRLView;

  private View appointmentSTVView;

  private View userApplySTVView;

  private View backRLView;

  private View favouriteLLTView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or every required lookup below fails.
   */
  public ApartmentDescAty_ViewBinding(ApartmentDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws IllegalStateException, quoting the description string, when the id is
   * missing under source or the view has the wrong type. A failure partway leaves the fields and
   * listeners set before it in place.
   */
  public ApartmentDescAty_ViewBinding(final ApartmentDescAty target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance can be
    // cast into the field and also stored for unbind().
    View view;
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBar'", AppBarLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View with no type check, so any widget type with this id is accepted.
    target.tabStatusBar = Utils.findRequiredView(source, R.id.tabStatusBar, "field 'tabStatusBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.vr_RL, "field 'vrRL' and method 'onViewClicked'");
    target.vrRL = Utils.castView(view, R.id.vr_RL, "field 'vrRL'", RelativeLayout.class);
    vrRLView = view;
    // DebouncingOnClickListener is a ButterKnife class; it ignores a click that arrives before its
    // re-enable step has run on the main thread after an earlier debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked has to branch on v.getId() to
        // tell the views apart.
        target.onViewClicked(v);
      }
    });
    target.bannerFL = Utils.findRequiredViewAsType(source, R.id.banner_FL, "field 'bannerFL'", FrameLayout.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_Iv, "field 'bannerIv'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.favouriteIv = Utils.findRequiredViewAsType(source, R.id.favourite_Iv, "field 'favouriteIv'", ImageView.class);
    target.favouriteTv = Utils.findRequiredViewAsType(source, R.id.favourite_Tv, "field 'favouriteTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_Tv, "field 'layoutTv'", TextView.class);
    target.setsTv = Utils.findRequiredViewAsType(source, R.id.sets_Tv, "field 'setsTv'", TextView.class);
    target.tagFL = Utils.findRequiredViewAsType(source, R.id.tag_FL, "field 'tagFL'", TagFlowLayout.class);
    target.introductionETV = Utils.findRequiredViewAsType(source, R.id.introduction_ETV, "field 'introductionETV'", ExpandableTextView.class);
    target.layoutRv = Utils.findRequiredViewAsType(source, R.id.layout_Rv, "field 'layoutRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.appointment_STV, "field 'appointmentSTV' and method 'onViewClicked'");
    target.appointmentSTV = Utils.castView(view, R.id.appointment_STV, "field 'appointmentSTV'", SuperTextView.class);
    appointmentSTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userApply_STV, "field 'userApplySTV' and method 'onViewClicked'");
    target.userApplySTV = Utils.castView(view, R.id.userApply_STV, "field 'userApplySTV'", SuperTextView.class);
    userApplySTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabMI = Utils.findRequiredViewAsType(source, R.id.tab_MI, "field 'tabMI'", MagicIndicator.class);
    target.trafficTMV = Utils.findRequiredViewAsType(source, R.id.traffic_TMV, "field 'trafficTMV'", TextureMapView.class);
    // Bound for its click only: the activity receives no field for this view, and the view is kept
    // only in backRLView.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favourite_LLT, "method 'onViewClicked'");
    favouriteLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the field into a local before clearing it; a second unbind() finds null and throws
    // instead of silently doing nothing.
    ApartmentDescAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even an unbind() that fails partway cannot be
    // repeated.
    this.target = null;

    // After this, any activity code that touches these fields sees null, so it must not run after
    // unbind().
    target.dataSRF = null;
    target.appBar = null;
    target.collapsingLayout = null;
    target.toolbar = null;
    target.tabStatusBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.vrRL = null;
    target.bannerFL = null;
    target.bannerIv = null;
    target.banner = null;
    target.nameTv = null;
    target.favouriteIv = null;
    target.favouriteTv = null;
    target.priceTv = null;
    target.addressTv = null;
    target.layoutTv = null;
    target.setsTv = null;
    target.tagFL = null;
    target.introductionETV = null;
    target.layoutRv = null;
    target.appointmentSTV = null;
    target.userApplySTV = null;
    target.tabMI = null;
    target.trafficTMV = null;

    // Each anonymous listener captures the activity, so detaching it stops a view that outlives
    // the binding from keeping the activity reachable.
    vrRLView.setOnClickListener(null);
    vrRLView = null;
    appointmentSTVView.setOnClickListener(null);
    appointmentSTVView = null;
    userApplySTVView.setOnClickListener(null);
    userApplySTVView = null;
    backRLView.setOnClickListener(null);
    backRLView = null;
    favouriteLLTView.setOnClickListener(null);
    favouriteLLTView = null;
  }
}
