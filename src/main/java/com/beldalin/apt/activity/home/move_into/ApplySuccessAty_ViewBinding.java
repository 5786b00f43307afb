/*
 * Connects an ApplySuccessAty's layout to its fields, from the status-navigation bar through the
 * status texts to submitSTV, and routes clicks on submit_STV and back_RL to one shared
 * onViewClicked, which has to branch on the clicked view's id. Construction against the decor view
 * or a given root throws on the first missing or wrongly typed view. unbind may run only once; it
 * empties the fields and then detaches both listeners.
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

public final class ApplySuccessAty_ViewBinding implements Unbinder {
    private ApplySuccessAty target;

    /**
     * These two keep the views with listeners reachable after the target's fields are nulled, so
     * unbind can still detach them.
     */
    private View submitSTVView;
    private View backRLView;

    public ApplySuccessAty_ViewBinding(ApplySuccessAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplySuccessAty_ViewBinding(final ApplySuccessAty target, View source) {
        this.target = target;

        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        target.tipIv = Utils.findRequiredViewAsType(source, R.id.tip_Iv, "field 'tipIv'", ImageView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_Tv, "field 'statusTv'", TextView.class);
        target.statusTipTv = Utils.findRequiredViewAsType(source, R.id.status_Tip_Tv, "field 'statusTipTv'", TextView.class);
        View view;
        // The view found here is cast for the submitSTV field and also given the listener, so both
        // refer to one instance.
        view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
        target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
        submitSTVView = view;
        submitSTVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back_RL has no field on ApplySuccessAty; it is looked up solely to receive the listener.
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
        ApplySuccessAty target = this.target;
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
