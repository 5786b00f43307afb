/*
 * Looks up the views of a LookPicZoomAty layout, stores them in the activity's fields and forwards
 * clicks on back_RL to its onViewClicked method, and unbind undoes each step. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one accepts any
 * root that holds the same ids. Every lookup throws during construction if an id is missing or the
 * view has the wrong type, so a bound field is never left null.
 */
package com.beldalin.apt.activity.home.look_picture;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.HackyViewPager;

public final class LookPicZoomAty_ViewBinding implements Unbinder {
    private LookPicZoomAty target;

    private View backRLView;

    public LookPicZoomAty_ViewBinding(LookPicZoomAty target) {
        this(target, target.getWindow().getDecorView());
    }

    public LookPicZoomAty_ViewBinding(final LookPicZoomAty target, View source) {
        this.target = target;

        target.statusBar = Utils.findRequiredView(source, R.id.status_Bar, "field 'statusBar'");
        View view;
        view = Utils.findRequiredView(source, R.id.back_RL, "field 'backRL' and method 'onViewClicked'");
        target.backRL = Utils.castView(view, R.id.back_RL, "field 'backRL'", RelativeLayout.class);
        backRLView = view;
        backRLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.indicatorTv = Utils.findRequiredViewAsType(source, R.id.indicator_Tv, "field 'indicatorTv'", TextView.class);
        target.containerHVP = Utils.findRequiredViewAsType(source, R.id.container_HVP, "field 'containerHVP'", HackyViewPager.class);
    }

    @Override
    public void unbind() {
        LookPicZoomAty target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.backRL = null;
        target.indicatorTv = null;
        target.containerHVP = null;

        // Removing the listener releases the anonymous class's captured reference to the old
        // target.
        backRLView.setOnClickListener(null);
        backRLView = null;
    }
}
