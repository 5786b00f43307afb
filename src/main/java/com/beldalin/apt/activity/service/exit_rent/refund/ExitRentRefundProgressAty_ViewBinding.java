/*
 * Binds the refund-progress screen of ExitRentRefundProgressAty: five view fields, including the
 * account and bank text views, plus a debounced back-area click routed to onViewClicked. unbind
 * must follow the constructor exactly once. It nulls the fields, detaches the one listener and
 * clears target.
 */
package com.beldalin.apt.activity.service.exit_rent.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * 退款进度
 */
public final class ExitRentRefundProgressAty_ViewBinding implements Unbinder {
    private ExitRentRefundProgressAty target;

    private View view7f090097;

    public ExitRentRefundProgressAty_ViewBinding(ExitRentRefundProgressAty aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public ExitRentRefundProgressAty_ViewBinding(ExitRentRefundProgressAty t, View source) {
        this.target = t;

        // statusNavBar is taken as a plain View with no type check, unlike the fields below, which
        // are checked against ImageView or TextView.
        t.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        t.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        t.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        t.accountTv = Utils.findRequiredViewAsType(source, R.id.account_Tv, "field 'accountTv'", TextView.class);
        t.bankTv = Utils.findRequiredViewAsType(source, R.id.bank_Tv, "field 'bankTv'", TextView.class);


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
        ExitRentRefundProgressAty t = this.target;
        // target doubles as the bound flag: null means unbind already ran, and the call throws.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.statusNavBar = null;
        t.backIv = null;
        t.titleTv = null;
        t.accountTv = null;
        t.bankTv = null;


        // Removing the listener stops the back view from holding the activity through the
        // anonymous class.
        view7f090097.setOnClickListener(null);
        view7f090097 = null;

        this.target = null;
    }
}
