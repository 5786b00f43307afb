/*
 * Resolves GeneralSearchAty's status bar, search input, content, history and empty-state
 * containers, result list, history tag flow, and empty icon and text from a root view into the
 * activity's fields. It then hooks the cancel text to onViewClicked through a debouncing listener.
 * The single-argument constructor roots every lookup at the window's decor view, so the layout
 * must already be set. unbind reverses each assignment and detaches the listener, and target is
 * the only state that records whether that has happened.
 */
package com.beldalin.apt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.flow.TagFlowLayout;

/**
 * Binds GeneralSearchAty's search box, history and result views to its fields and routes the
 * cancel click to onViewClicked.
 */
public final class GeneralSearchAty_ViewBinding implements Unbinder {
  private GeneralSearchAty target;

  /**
   * Held so unbind can remove the listener, because the cancel view is not stored on the activity.
   */
  private View cancelTvView;

  public GeneralSearchAty_ViewBinding(GeneralSearchAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralSearchAty_ViewBinding(final GeneralSearchAty target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_Bar, "field 'statusBar'");
    target.inputET = Utils.findRequiredViewAsType(source, R.id.input_ET, "field 'inputET'", EditText.class);
    // A missing id, or a view that is not the expected class, throws here rather than leaving a
    // null field.
    target.contentLLT = Utils.findRequiredViewAsType(source, R.id.content_LLT, "field 'contentLLT'", LinearLayout.class);
    target.historyLLT = Utils.findRequiredViewAsType(source, R.id.history_LLT, "field 'historyLLT'", LinearLayout.class);
    target.dataRv = Utils.findRequiredViewAsType(source, R.id.data_Rv, "field 'dataRv'", RecyclerView.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.historyTFL = Utils.findRequiredViewAsType(source, R.id.history_TFL, "field 'historyTFL'", TagFlowLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_Tv, "method 'onViewClicked'");
    cancelTvView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GeneralSearchAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup, so a second unbind hits the check above and throws.
    this.target = null;

    target.statusBar = null;
    target.inputET = null;
    target.contentLLT = null;
    target.historyLLT = null;
    target.dataRv = null;
    target.emptyLLT = null;
    target.historyTFL = null;
    target.emptyIv = null;
    target.emptyTv = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
