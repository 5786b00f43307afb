/*
 * Binds the exit-rent overview screen's views into an ExitRentAty: room details, rent dates,
 * exit-rent status, a scrolling content area and an empty-state block. Clicks on the status button
 * and the back area are sent to the activity's onViewClicked. Construction looks up every view
 * under the given root, or under the window decor view in the one-argument form. unbind reverses
 * this once, nulling the fields and detaching both listeners; a second call throws.
 */
package com.beldalin.apt.activity.service.exit_rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class ExitRentAty_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private ExitRentAty target;

    /**
     * Keeps the status button, and the next field the back area, so unbind can detach their
     * listeners.
     */
    private View view7f0903bc;

    private View view7f090097;

    public ExitRentAty_ViewBinding(ExitRentAty target) {
        // Uses the decor view as root, so the content view must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ExitRentAty_ViewBinding(final ExitRentAty target, View source) {
        this.target = target;

        View view;
        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        target.villageNameTv = Utils.findRequiredViewAsType(source, R.id.villageName_Tv, "field 'villageNameTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_Tv, "field 'addressTv'", TextView.class);
        target.roomNumTv = Utils.findRequiredViewAsType(source, R.id.roomNum_Tv, "field 'roomNumTv'", TextView.class);
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_Tv, "field 'areaTv'", TextView.class);
        target.rentPriceTv = Utils.findRequiredViewAsType(source, R.id.rentPrice_Tv, "field 'rentPriceTv'", TextView.class);
        target.rentStartTimeTv = Utils.findRequiredViewAsType(source, R.id.rentStartTime_Tv, "field 'rentStartTimeTv'", TextView.class);
        target.rentEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rentEndTime_Tv, "field 'rentEndTimeTv'", TextView.class);
        target.exitRentStatusTv = Utils.findRequiredViewAsType(source, R.id.exitRentStatus_Tv, "field 'exitRentStatusTv'", TextView.class);
        // status_STV is both a field and a click source; castView fails if it is not a
        // SuperTextView.
        view = Utils.findRequiredView(source, R.id.status_STV, "field 'statusSTV' and method 'onViewClicked'");
        target.statusSTV = Utils.castView(view, R.id.status_STV, "field 'statusSTV'", SuperTextView.class);
        view7f0903bc = view;
        // Debouncing drops rapid repeat taps, so one burst of taps on the status button produces a
        // single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These lookups run after the status listener is attached, so a missing empty-state view
        // still aborts construction with an exception.
        target.contentNSV = Utils.findRequiredViewAsType(source, R.id.content_NSV, "field 'contentNSV'", NestedScrollView.class);
        target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
        // The back area has no activity field, only this kept reference.
        view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ExitRentAty target = this.target;
        // Throws on any unbind after the first, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusNavBar = null;
        target.backIv = null;
        target.titleTv = null;
        target.villageNameTv = null;
        target.addressTv = null;
        target.roomNumTv = null;
        target.areaTv = null;
        target.rentPriceTv = null;
        target.rentStartTimeTv = null;
        target.rentEndTimeTv = null;
        target.exitRentStatusTv = null;
        target.statusSTV = null;
        target.contentNSV = null;
        target.emptyLLT = null;
        target.emptyIv = null;
        target.emptyTv = null;

        // The listeners capture target; detaching them keeps the views from holding the activity
        // after unbind.
        view7f0903bc.setOnClickListener(null);
        view7f0903bc = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
    }
}
