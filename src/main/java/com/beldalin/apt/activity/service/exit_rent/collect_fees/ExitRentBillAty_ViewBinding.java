/*
 * Connects the exit-rent bill screen's layout to fields of ExitRentBillAty and sends taps on the
 * back area to its onViewClicked. The constructor finds seven views by id, stores each in the
 * activity and attaches one debounced click listener. unbind reverses both steps. It must come
 * after the constructor and run only once, since a second call throws.
 */
package com.beldalin.apt.activity.service.exit_rent.collect_fees;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * 退租账单
 */
public final class ExitRentBillAty_ViewBinding implements Unbinder {
    private ExitRentBillAty target;

    /**
     * Kept so unbind can detach the listener from back_RL, the only view in this class that gets
     * one.
     */
    private View view7f090097;

    public ExitRentBillAty_ViewBinding(ExitRentBillAty aty) {
        // Lookups start from the window's decor view, so the activity's layout must already be
        // set. Otherwise the required lookups fail and throw.
        this(aty, aty.getWindow().getDecorView());
    }

    public ExitRentBillAty_ViewBinding(ExitRentBillAty t, View source) {
        this.target = t;

        t.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        t.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        t.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        t.refundRv = Utils.findRequiredViewAsType(source, R.id.refund_Rv, "field 'refundRv'", RecyclerView.class);
        t.chargingRv = Utils.findRequiredViewAsType(source, R.id.charging_Rv, "field 'chargingRv'", RecyclerView.class);
        t.priceTipTv = Utils.findRequiredViewAsType(source, R.id.priceTip_Tv, "field 'priceTipTv'", TextView.class);
        t.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);


        view7f090097 = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        view7f090097.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExitRentBillAty t = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws rather than
        // touching fields that are already cleared.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.statusNavBar = null;
        t.backIv = null;
        t.titleTv = null;
        t.refundRv = null;
        t.chargingRv = null;
        t.priceTipTv = null;
        t.priceTv = null;


        view7f090097.setOnClickListener(null);
        view7f090097 = null;

        this.target = null;
    }
}
