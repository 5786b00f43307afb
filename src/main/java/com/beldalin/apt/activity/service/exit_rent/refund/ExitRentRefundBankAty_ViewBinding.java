/*
 * Binds the refund bank-account screen of ExitRentRefundBankAty. It fills six view fields and
 * attaches debounced clicks on four views, all leading to onViewClicked. None of the four
 * clickable views is also stored in the activity, so each is kept only in a private field here for
 * unbind. unbind empties the activity fields, detaches all four listeners and clears target, after
 * which a second call throws.
 */
package com.beldalin.apt.activity.service.exit_rent.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * 退款账户信息
 */
public final class ExitRentRefundBankAty_ViewBinding implements Unbinder {
    private ExitRentRefundBankAty target;

    private View view7f090097;
    private View view7f09009c;
    private View view7f09037b;
    private View view7f0903c3;

    public ExitRentRefundBankAty_ViewBinding(ExitRentRefundBankAty aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public ExitRentRefundBankAty_ViewBinding(ExitRentRefundBankAty t, View source) {
        this.target = t;

        t.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        t.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        t.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        t.bankNumET = Utils.findRequiredViewAsType(source, R.id.bankNum_ET, "field 'bankNumET'", EditText.class);
        t.depositBankTv = Utils.findRequiredViewAsType(source, R.id.depositBank_Tv, "field 'depositBankTv'", TextView.class);
        t.nameET = Utils.findRequiredViewAsType(source, R.id.name_ET, "field 'nameET'", EditText.class);


        view7f090097 = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        view7f090097.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });

        view7f09009c = Utils.findRequiredView(source, R.id.bankNum_RL, "method 'onViewClicked'");
      view7f09009c.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          t.onViewClicked(v);
        }
      });

        view7f09037b = Utils.findRequiredView(source, R.id.selectBank_LLT, "method 'onViewClicked'");
        view7f09037b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });


        // DebouncingOnClickListener ignores a click that arrives before the re-enable posted by
        // the previous click has run on the main thread. A quick double tap on submit_STV
        // therefore calls onViewClicked once.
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
        ExitRentRefundBankAty t = this.target;
        // A null target means unbind already ran, so the repeat call fails here before any field
        // is touched.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.statusNavBar = null;
        t.backIv = null;
        t.titleTv = null;
        t.bankNumET = null;
        t.depositBankTv = null;
        t.nameET = null;


        // Each of the four listeners is set to null before its field is cleared, since that field
        // is the only handle this class has on the view.
        view7f090097.setOnClickListener(null);
        view7f090097 = null;

        view7f09009c.setOnClickListener(null);
        view7f09009c = null;

        view7f09037b.setOnClickListener(null);
        view7f09037b = null;

        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;

        this.target = null;
    }
}
