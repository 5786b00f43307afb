/*
 * Wires a fragment's profile header into three of its view fields and connects twelve clickable
 * views to its single click method, then tears that wiring down. The constructor looks up each id
 * inside the inflated source view and assigns the typed views straight into the fragment. It also
 * keeps its own reference to each clickable view. unbind runs once, after the constructor: it
 * clears the fragment's fields, detaches every listener and drops the stored views, and a second
 * call throws.
 */
package com.beldalin.apt.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * Binds MineFrg's avatar, name and real-name state to its fields and routes the header and its eleven entries to
 * the one onViewClicked, which tells them apart by id.
 */
public final class MineFrg_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here marks a binding that has already
   * been cleared. The listeners use the constructor parameter instead.
   */
  private MineFrg target;

  /**
   * Each clickable view is held only so unbind can remove its listener; the fragment gets no field
   * for these views.
   */
  private View userLLTView;

  private View applyLLTView;

  private View appointmentLLTView;

  private View favoritesLLTView;

  private View contractLLTView;

  private View moveIntoLLTView;

  private View leasingLLTView;

  private View billLLTView;

  private View invoiceLLTView;

  private View consultLLTView;

  private View commonProLLTView;

  private View setLLTView;

  /**
   * source must be the inflated root. A missing id or a view of the wrong class fails right here,
   * with an exception whose message includes the quoted description, such as field 'headIv'.
   */
  public MineFrg_ViewBinding(final MineFrg target, View source) {
    this.target = target;

    View view;
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_Iv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realName_Tv, "field 'realNameTv'", TextView.class);
    // view is reused for each clickable view: it is looked up, saved to its field, then given a
    // listener. By the time the constructor returns, every such field is non-null.
    view = Utils.findRequiredView(source, R.id.user_LLT, "method 'onViewClicked'");
    userLLTView = view;
    // The debouncing listener ignores further clicks until its re-enable task runs on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_LLT, "method 'onViewClicked'");
    applyLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_LLT, "method 'onViewClicked'");
    appointmentLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorites_LLT, "method 'onViewClicked'");
    favoritesLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_LLT, "method 'onViewClicked'");
    contractLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moveInto_LLT, "method 'onViewClicked'");
    moveIntoLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leasing_LLT, "method 'onViewClicked'");
    leasingLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bill_LLT, "method 'onViewClicked'");
    billLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_LLT, "method 'onViewClicked'");
    invoiceLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_LLT, "method 'onViewClicked'");
    consultLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonPro_LLT, "method 'onViewClicked'");
    commonProLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_LLT, "method 'onViewClicked'");
    setLLTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is copied to a local and the field is nulled before anything else, so any later
   * call hits the guard; the local is then used to clear the fragment's fields.
   */
  @Override
  public void unbind() {
    MineFrg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment outlive its view tree without holding on to the old views.
    target.headIv = null;
    target.nameTv = null;
    target.realNameTv = null;

    // Removing the listener drops the anonymous class that captured the fragment. It must happen
    // before the field is nulled, because the field is the only handle to the view.
    userLLTView.setOnClickListener(null);
    userLLTView = null;
    applyLLTView.setOnClickListener(null);
    applyLLTView = null;
    appointmentLLTView.setOnClickListener(null);
    appointmentLLTView = null;
    favoritesLLTView.setOnClickListener(null);
    favoritesLLTView = null;
    contractLLTView.setOnClickListener(null);
    contractLLTView = null;
    moveIntoLLTView.setOnClickListener(null);
    moveIntoLLTView = null;
    leasingLLTView.setOnClickListener(null);
    leasingLLTView = null;
    billLLTView.setOnClickListener(null);
    billLLTView = null;
    invoiceLLTView.setOnClickListener(null);
    invoiceLLTView = null;
    consultLLTView.setOnClickListener(null);
    consultLLTView = null;
    commonProLLTView.setOnClickListener(null);
    commonProLLTView = null;
    setLLTView.setOnClickListener(null);
    setLLTView = null;
  }
}
