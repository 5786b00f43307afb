/*
 * Binds the home fragment's views against the root view it is handed and attaches one debounced
 * listener per clickable area, each passing the tapped view to target.onViewClicked, so the
 * fragment tells the areas apart by id; search_LLT alone is also kept as a field. The constructor
 * stores every clickable view in a field of its own, and unbind uses them to remove the listeners
 * after nulling the eighteen fragment fields, after which the binder cannot be used again.
 */
package com.beldalin.apt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds HomeFrg's collapsing header, banner, notices and house list to its fields and routes its
 * ten entry clicks to the one onViewClicked. Only the (target, source) form exists for a fragment.
 */
public final class HomeFrg_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here makes any later unbind throw.
   */
  private HomeFrg target;

  /**
   * These View fields exist only so unbind can clear the listeners; msg_RL is a different id from
   * msg_Iv, so the icon field and this click view are separate.
   */
  private View msgRLView;

  private View progressQueryLLTView;

  private View moveIntoLLTView;

  private View publicityNoticeLLTView;

  private View qualificationTestLLTView;

  private View searchLLTView;

  private View rentalSubsidyIvView;

  private View policyguidelinesRLView;

  private View youthstationRLView;

  private View talentApartmentLLTView;

  /**
   * Every id below must exist under source, which the caller passes in; lookups never leave it.
   */
  public HomeFrg_ViewBinding(final HomeFrg target, View source) {
    this.target = target;

    View view;
    // If any required lookup fails, the IllegalStateException escapes the constructor with earlier
    // fields and listeners already set and no Unbinder to undo them.
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyLayoutLLT = Utils.findRequiredViewAsType(source, R.id.emptyLayout_LLT, "field 'emptyLayoutLLT'", LinearLayout.class);
    target.tabStatusBar = Utils.findRequiredView(source, R.id.tabStatusBar, "field 'tabStatusBar'");
    target.tabLLT = Utils.findRequiredViewAsType(source, R.id.tab_LLT, "field 'tabLLT'", LinearLayout.class);
    // The field name differs from its id: tabTBar is the view with id mToolbar, and it must be an
    // androidx Toolbar, not the framework one.
    target.tabTBar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'tabTBar'", Toolbar.class);
    // searchLLT is the only view here that is both field and click source: found once, cast to
    // LinearLayout, and kept in searchLLTView.
    view = Utils.findRequiredView(source, R.id.search_LLT, "field 'searchLLT' and method 'onViewClicked'");
    target.searchLLT = Utils.castView(view, R.id.search_LLT, "field 'searchLLT'", LinearLayout.class);
    searchLLTView = view;
    // All ten listeners share DebouncingOnClickListener's single enable flag, so after one entry
    // is tapped, taps on any entry are dropped until the main thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.scan_Iv, "field 'scanIv'", ImageView.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_Iv, "field 'msgIv'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.capTLayout = Utils.findRequiredViewAsType(source, R.id.capTLayout, "field 'capTLayout'", CollapsingToolbarLayout.class);
    target.bannerLLT = Utils.findRequiredViewAsType(source, R.id.banner_LLT, "field 'bannerLLT'", LinearLayout.class);
    target.defaultBannerIv = Utils.findRequiredViewAsType(source, R.id.default_BannerIv, "field 'defaultBannerIv'", ImageView.class);
    // banner is looked up by pager_Banner and must be the Banner class from the imported banner
    // library.
    target.banner = Utils.findRequiredViewAsType(source, R.id.pager_Banner, "field 'banner'", Banner.class);
    // noticeFlipper must be a framework ViewFlipper; only the reference is set here.
    target.noticeFlipper = Utils.findRequiredViewAsType(source, R.id.notice_Flipper, "field 'noticeFlipper'", ViewFlipper.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    // msg_RL and the entries below have no fields; a missing id still throws, so each of them must
    // be in the layout.
    view = Utils.findRequiredView(source, R.id.msg_RL, "method 'onViewClicked'");
    msgRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_Query_LLT, "method 'onViewClicked'");
    progressQueryLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.move_Into_LLT, "method 'onViewClicked'");
    moveIntoLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publicity_Notice_LLT, "method 'onViewClicked'");
    publicityNoticeLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualification_Test_LLT, "method 'onViewClicked'");
    qualificationTestLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rental_Subsidy_Iv is an image used only as a click target; like the rest it is found as a
    // plain View, so no type check applies.
    view = Utils.findRequiredView(source, R.id.rental_Subsidy_Iv, "method 'onViewClicked'");
    rentalSubsidyIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_guidelines_RL, "method 'onViewClicked'");
    policyguidelinesRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youth_station_RL, "method 'onViewClicked'");
    youthstationRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talent_Apartment_LLT, "method 'onViewClicked'");
    talentApartmentLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrg target = this.target;
    // Guard for double unbind: this.target is nulled right after, so the second call always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyIv = null;
    target.emptyTv = null;
    target.emptyLLT = null;
    target.emptyLayoutLLT = null;
    target.tabStatusBar = null;
    target.tabLLT = null;
    target.tabTBar = null;
    target.searchLLT = null;
    target.scanIv = null;
    target.msgIv = null;
    target.appBarLayout = null;
    target.capTLayout = null;
    target.bannerLLT = null;
    target.defaultBannerIv = null;
    target.banner = null;
    target.noticeFlipper = null;
    target.dataSRF = null;
    target.dataRv = null;

    // Each listener removed here captured target, so after this the views keep no reference to the
    // fragment through them.
    msgRLView.setOnClickListener(null);
    msgRLView = null;
    progressQueryLLTView.setOnClickListener(null);
    progressQueryLLTView = null;
    moveIntoLLTView.setOnClickListener(null);
    moveIntoLLTView = null;
    publicityNoticeLLTView.setOnClickListener(null);
    publicityNoticeLLTView = null;
    qualificationTestLLTView.setOnClickListener(null);
    qualificationTestLLTView = null;
    searchLLTView.setOnClickListener(null);
    searchLLTView = null;
    rentalSubsidyIvView.setOnClickListener(null);
    rentalSubsidyIvView = null;
    policyguidelinesRLView.setOnClickListener(null);
    policyguidelinesRLView = null;
    youthstationRLView.setOnClickListener(null);
    youthstationRLView = null;
    talentApartmentLLTView.setOnClickListener(null);
    talentApartmentLLTView = null;
  }
}
