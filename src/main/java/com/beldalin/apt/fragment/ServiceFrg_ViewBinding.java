/*
 * Binds a fragment's tab bar, message icon and five RecyclerView grids into its fields and hooks
 * two views to its click method. unbind reverses both steps and throws if it has already run. The
 * constructor must receive the inflated root, and a missing id fails there with the quoted field
 * name.
 */
package com.beldalin.apt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * Binds ServiceFrg's header and service grids to its fields and routes the message and search
 * clicks to onViewClicked.
 */
public final class ServiceFrg_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is what makes a second unbind throw.
   */
  private ServiceFrg target;

  /**
   * msgRLView and searchLLTView are kept only so unbind can detach their listeners. The fragment
   * holds msgIv, not the msg_RL view that takes the clicks.
   */
  private View msgRLView;

  private View searchLLTView;

  public ServiceFrg_ViewBinding(final ServiceFrg target, View source) {
    this.target = target;

    View view;
    target.tabLLT = Utils.findRequiredViewAsType(source, R.id.tab_LLT, "field 'tabLLT'", LinearLayout.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msg_Iv, "field 'msgIv'", ImageView.class);
    target.usedRv = Utils.findRequiredViewAsType(source, R.id.used_Rv, "field 'usedRv'", RecyclerView.class);
    target.talentRv = Utils.findRequiredViewAsType(source, R.id.talent_Rv, "field 'talentRv'", RecyclerView.class);
    target.rentalRv = Utils.findRequiredViewAsType(source, R.id.rental_Rv, "field 'rentalRv'", RecyclerView.class);
    target.houseServiceRv = Utils.findRequiredViewAsType(source, R.id.houseService_Rv, "field 'houseServiceRv'", RecyclerView.class);
    target.lifeServiceRv = Utils.findRequiredViewAsType(source, R.id.lifeService_Rv, "field 'lifeServiceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.msg_RL, "method 'onViewClicked'");
    msgRLView = view;
    // Debounced: a repeat click is dropped until the listener re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_LLT, "method 'onViewClicked'");
    searchLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLLT = null;
    target.msgIv = null;
    target.usedRv = null;
    target.talentRv = null;
    target.rentalRv = null;
    target.houseServiceRv = null;
    target.lifeServiceRv = null;

    // Detaching each listener drops its hold on the fragment captured by the constructor.
    msgRLView.setOnClickListener(null);
    msgRLView = null;
    searchLLTView.setOnClickListener(null);
    searchLLTView = null;
  }
}
