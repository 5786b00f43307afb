/*
 * Binds the property-repair payment screen of ProperRepairPayAty: four view fields, among them the
 * amount input, plus debounced clicks on the back area and the pay control, both sent to
 * onViewClicked. unbind nulls the fields, detaches both listeners and clears target, throwing on a
 * repeat call.
 */
package com.beldalin.apt.activity.service.property_repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.InputPriceET;

/**
 * 物业报修支付
 */
public final class ProperRepairPayAty_ViewBinding implements Unbinder {
    private ProperRepairPayAty target;

    private View view7f090097;
    private View view7f0902d8;

    public ProperRepairPayAty_ViewBinding(ProperRepairPayAty aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public ProperRepairPayAty_ViewBinding(ProperRepairPayAty t, View source) {
        this.target = t;

        t.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        t.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        t.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        // inputPrice_ET must be an InputPriceET from the app's widget package.
        // findRequiredViewAsType throws if the layout uses another class under that id.
        t.inputPriceET = Utils.findRequiredViewAsType(source, R.id.inputPrice_ET, "field 'inputPriceET'", InputPriceET.class);


        view7f090097 = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        view7f090097.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });


        // pay_STV is bound for its click only and stored nowhere in the activity, so the activity
        // sees it only as the view passed to onViewClicked.
        view7f0902d8 = Utils.findRequiredView(source, R.id.pay_STV, "method 'onViewClicked'");
        view7f0902d8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProperRepairPayAty t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.statusNavBar = null;
        t.backIv = null;
        t.titleTv = null;
        t.inputPriceET = null;


        // Each listener is cleared before its handle is dropped, since the handle is this class's
        // only reference to the view.
        view7f090097.setOnClickListener(null);
        view7f090097 = null;

        view7f0902d8.setOnClickListener(null);
        view7f0902d8 = null;

        this.target = null;
    }
}
