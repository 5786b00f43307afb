/*
 * Binds the exit-rent application form in ExitRentApplyInfoAty. Eight views go into activity
 * fields, and three clickable views (the time selector, the back area and the submit control) all
 * call the same onViewClicked. ButterKnife's required lookups throw if an id is absent, or, for
 * typed fields, if the view is of another class. unbind nulls those fields and listeners so the
 * activity and its views no longer reference each other, and it must not be called twice.
 */
package com.beldalin.apt.activity.service.exit_rent.not_applied;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * 提交退租信息
 */
public final class ExitRentApplyInfoAty_ViewBinding implements Unbinder {
    private ExitRentApplyInfoAty target;

    private View view7f09037c;
    private View view7f090097;
    private View view7f0903c3;

    public ExitRentApplyInfoAty_ViewBinding(ExitRentApplyInfoAty aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public ExitRentApplyInfoAty_ViewBinding(ExitRentApplyInfoAty t, View source) {
        this.target = t;

        t.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        t.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        t.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        t.rentEndTimeTv = Utils.findRequiredViewAsType(source, R.id.rentEndTime_Tv, "field 'rentEndTimeTv'", TextView.class);
        // One lookup serves both the selectTimeTv field and the click listener. The raw View is
        // cast to TextView for the field and kept untyped in view7f09037c so it can be detached
        // later.
        View selectTimeView = Utils.findRequiredView(source, R.id.selectTime_Tv, "field 'selectTimeTv' and method 'onViewClicked'");
        t.selectTimeTv = Utils.castView(selectTimeView, R.id.selectTime_Tv, "field 'selectTimeTv'", TextView.class);
        view7f09037c = selectTimeView;
        view7f09037c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        t.exitTypeTv = Utils.findRequiredViewAsType(source, R.id.exitType_Tv, "field 'exitTypeTv'", TextView.class);
        t.priceTv = Utils.findRequiredViewAsType(source, R.id.price_Tv, "field 'priceTv'", TextView.class);
        t.reasonET = Utils.findRequiredViewAsType(source, R.id.reason_ET, "field 'reasonET'", EditText.class);


        view7f090097 = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        view7f090097.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });


        // Every listener in this class calls the same onViewClicked, so the view passed in is the
        // only thing that tells the activity which control was tapped.
        view7f0903c3 = Utils.findRequiredView(source, R.id.submit_STV, "method 'onViewClicked'");
        view7f0903c3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExitRentApplyInfoAty t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.statusNavBar = null;
        t.backIv = null;
        t.titleTv = null;
        t.rentEndTimeTv = null;
        t.selectTimeTv = null;
        t.exitTypeTv = null;
        t.priceTv = null;
        t.reasonET = null;


        // Listeners are cleared before the references are dropped. The anonymous listeners capture
        // the activity, so leaving them on the views would keep the activity reachable from those
        // views.
        view7f090097.setOnClickListener(null);
        view7f090097 = null;

        view7f09037c.setOnClickListener(null);
        view7f09037c = null;

        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;

        this.target = null;
    }
}
