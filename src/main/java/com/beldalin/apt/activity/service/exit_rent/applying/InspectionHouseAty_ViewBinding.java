/*
 * Binds the inspection-house screen's views into an InspectionHouseAty: an exit-rent time label,
 * three RecyclerViews, and the two LinearLayouts wrapping the device and goods lists. Only the
 * back area gets a click handler, which forwards to onViewClicked. unbind, called once, nulls all
 * these fields and removes that listener; a repeat call throws.
 */
package com.beldalin.apt.activity.service.exit_rent.applying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class InspectionHouseAty_ViewBinding implements Unbinder {
    private InspectionHouseAty target;

    /**
     * The only clickable view kept, so unbind can detach its listener.
     */
    private View view7f090097;

    public InspectionHouseAty_ViewBinding(InspectionHouseAty target) {
        // The decor view is the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InspectionHouseAty_ViewBinding(final InspectionHouseAty target, View source) {
        this.target = target;

        View view;
        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        target.exitRentTimeTv = Utils.findRequiredViewAsType(source, R.id.exitRentTime_Tv, "field 'exitRentTimeTv'", TextView.class);
        // The RecyclerViews are only found and type-checked here; no adapter or layout manager is
        // attached by this binding.
        target.lifeRv = Utils.findRequiredViewAsType(source, R.id.life_Rv, "field 'lifeRv'", RecyclerView.class);
        target.deviceLLT = Utils.findRequiredViewAsType(source, R.id.device_LLT, "field 'deviceLLT'", LinearLayout.class);
        target.deviceRv = Utils.findRequiredViewAsType(source, R.id.device_Rv, "field 'deviceRv'", RecyclerView.class);
        target.goodsLLT = Utils.findRequiredViewAsType(source, R.id.goods_LLT, "field 'goodsLLT'", LinearLayout.class);
        target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_Rv, "field 'goodsRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        view7f090097 = view;
        // Debouncing collapses rapid repeat taps on the back area into a single onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InspectionHouseAty target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusNavBar = null;
        target.backIv = null;
        target.titleTv = null;
        target.exitRentTimeTv = null;
        target.lifeRv = null;
        target.deviceLLT = null;
        target.deviceRv = null;
        target.goodsLLT = null;
        target.goodsRv = null;

        // Removing the listener releases its captured reference to the activity.
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
    }
}
