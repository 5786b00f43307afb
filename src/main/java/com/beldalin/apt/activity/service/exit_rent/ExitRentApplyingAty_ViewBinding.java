/*
 * Binds the exit-rent applying screen's layout views into fields of an ExitRentApplyingAty. It
 * also routes clicks on four views (submit button, back area, inspection-house text, bill text) to
 * that activity's single onViewClicked method. All lookups happen in the two-argument constructor
 * against a root view; the one-argument form passes the activity window's decor view as that root.
 * unbind reverses the binding exactly once: it nulls every view field in the activity and detaches
 * the four click listeners, and a second call throws.
 */
package com.beldalin.apt.activity.service.exit_rent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.ShadowLayout;

public final class ExitRentApplyingAty_ViewBinding implements Unbinder {
    /**
     * The activity being populated; unbind sets this to null, and that null is what marks the
     * bindings as cleared.
     */
    private ExitRentApplyingAty target;

    /**
     * This and the next three fields keep the clickable views, so unbind can still reach them and
     * remove their listeners after the activity's own fields are nulled.
     */
    private View view7f0903c3;

    private View view7f090097;

    private View view7f0901fd;

    private View view7f0900ab;

    /**
     * The search root is the window's decor view, so this form only works after the activity has
     * set its content view; before that, every required lookup fails.
     */
    public ExitRentApplyingAty_ViewBinding(ExitRentApplyingAty target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an exception naming the described field if its id is absent
     * under source, and the AsType variants also throw if the view has another class, so the
     * layout must contain every id listed here.
     */
    public ExitRentApplyingAty_ViewBinding(final ExitRentApplyingAty target, View source) {
        this.target = target;

        View view;
        // statusNavBar is kept as a plain View, so no type check is made for it.
        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        target.rentEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rentEndTime_Tv, "field 'rentEndTimeTv'", TextView.class);
        target.selectTimeTv = Utils.findRequiredViewAsType(source, R.id.selectTime_Tv, "field 'selectTimeTv'", TextView.class);
        target.retreatRentTypeTv = Utils.findRequiredViewAsType(source, R.id.retreatRentType_Tv, "field 'retreatRentTypeTv'", TextView.class);
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_Tv, "field 'reasonTv'", TextView.class);
        target.personTv = Utils.findRequiredViewAsType(source, R.id.person_Tv, "field 'personTv'", TextView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.startTime_Tv, "field 'startTimeTv'", TextView.class);
        target.falsifyPriceTv = Utils.findRequiredViewAsType(source, R.id.falsifyPrice_Tv, "field 'falsifyPriceTv'", TextView.class);
        target.exitBillLLT = Utils.findRequiredViewAsType(source, R.id.exitBill_LLT, "field 'exitBillLLT'", LinearLayout.class);
        target.bottomSLT = Utils.findRequiredViewAsType(source, R.id.bottom_SLT, "field 'bottomSLT'", ShadowLayout.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
        // The submit view is looked up once and serves both as a field and as a click source;
        // castView then checks that it is a SuperTextView.
        view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
        target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
        view7f0903c3 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on
        // submit yields one onViewClicked call carrying the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // back_RL gets a listener but no activity field, so view7f090097 is the only reference
        // this binding keeps to it.
        view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.inspectionHouse_Tv, "method 'onViewClicked'");
        view7f0901fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bill_Tv, "method 'onViewClicked'");
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ExitRentApplyingAty target = this.target;
        // Reached on a second unbind, because the line below clears target on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusNavBar = null;
        target.backIv = null;
        target.titleTv = null;
        target.rentEndTimeTv = null;
        target.selectTimeTv = null;
        target.retreatRentTypeTv = null;
        target.reasonTv = null;
        target.personTv = null;
        target.startTimeTv = null;
        target.falsifyPriceTv = null;
        target.exitBillLLT = null;
        target.bottomSLT = null;
        target.priceTv = null;
        target.submitSTV = null;

        // The anonymous listeners capture target, so they are removed through the kept references
        // to stop the views from holding the activity.
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
    }
}
