/*
 * Binds an ApplyFailedAty's layout views to its fields and sends clicks on both submit_STV and
 * back_RL to one onViewClicked method, which must tell them apart by the clicked view's id. The
 * one-argument constructor binds against the window's decor view, the other against any root. Each
 * view is required, so a missing id or wrong type throws during construction; unbind clears fields
 * and listeners and throws if called twice.
 */
package com.beldalin.apt.activity.home.move_into;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class ApplyFailedAty_ViewBinding implements Unbinder {
    private ApplyFailedAty target;

    /**
     * Views with listeners are held here as well as on the target, because unbind nulls the
     * target's fields before it removes listeners.
     */
    private View submitSTVView;
    private View backRLView;

    public ApplyFailedAty_ViewBinding(ApplyFailedAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyFailedAty_ViewBinding(final ApplyFailedAty target, View source) {
        this.target = target;

        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
        target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_Tip_Tv, "field 'statusTipTv'", TextView.class);
        View view;
        // submit_STV is looked up once and then cast, so the same instance fills submitSTV and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
        target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
        submitSTVView = view;
        // The debouncing listener drops taps that follow the first before the main thread
        // re-enables it, so a quick double tap calls onViewClicked once.
        submitSTVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        backRLView = view;
        backRLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyFailedAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusNavBar = null;
        target.backIv = null;
        target.titleTv = null;
        target.tipIv = null;
        target.statusTv = null;
        target.statusTipTv = null;
        target.submitSTV = null;

        submitSTVView.setOnClickListener(null);
        submitSTVView = null;
        backRLView.setOnClickListener(null);
        backRLView = null;
    }
}
