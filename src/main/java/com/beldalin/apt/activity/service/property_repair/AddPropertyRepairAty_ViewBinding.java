/*
 * Binds the new property-repair form in AddPropertyRepairAty, from the question input and its
 * counters to the image list, the time view and the content and empty-state layouts. Four views
 * get debounced listeners that all call onViewClicked. Three of them (add_Iv, time_Tv, add_STV)
 * are also stored as typed fields, each found once and then cast. unbind clears fourteen fields
 * and four listeners in turn, and throws if run again.
 */
package com.beldalin.apt.activity.service.property_repair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

/**
 * 新增物业报修
 */
public final class AddPropertyRepairAty_ViewBinding implements Unbinder {
    private AddPropertyRepairAty target;

    /**
     * Private handles on the four clickable views, needed only so unbind can remove their
     * listeners.
     */
    private View view7f09006d;
    private View view7f090401;
    private View view7f090071;
    private View view7f090097;

    public AddPropertyRepairAty_ViewBinding(AddPropertyRepairAty aty) {
        this(aty, aty.getWindow().getDecorView());
    }

    public AddPropertyRepairAty_ViewBinding(AddPropertyRepairAty t, View source) {
        this.target = t;

        t.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        t.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        t.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        t.questionET = Utils.findRequiredViewAsType(source, R.id.question_ET, "field 'questionET'", EditText.class);
        t.inputNumTv = Utils.findRequiredViewAsType(source, R.id.inputNum_Tv, "field 'inputNumTv'", TextView.class);
        t.numTv = Utils.findRequiredViewAsType(source, R.id.num_Tv, "field 'numTv'", TextView.class);
        // The lookup message names both the field and the method, so a missing add_Iv reports both
        // bindings that depend on it. castView then checks that the view really is an ImageView.
        View addIvView = Utils.findRequiredView(source, R.id.add_Iv, "field 'addIv' and method 'onViewClicked'");
        t.addIv = Utils.castView(addIvView, R.id.add_Iv, "field 'addIv'", ImageView.class);
        view7f09006d = addIvView;
        view7f09006d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        t.imgRv = Utils.findRequiredViewAsType(source, R.id.img_Rv, "field 'imgRv'", RecyclerView.class);
        // Same pattern for time_Tv: it is cast to TextView for timeTv and kept untyped in
        // view7f090401 for the listener.
        View timeView = Utils.findRequiredView(source, R.id.time_Tv, "field 'timeTv' and method 'onViewClicked'");
        t.timeTv = Utils.castView(timeView, R.id.time_Tv, "field 'timeTv'", TextView.class);
        view7f090401 = timeView;
        view7f090401.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // add_STV must be a SuperTextView from the coorchice library. Any other widget class under
        // that id makes castView throw.
        View addStvView = Utils.findRequiredView(source, R.id.add_STV, "field 'addSTV' and method 'onViewClicked'");
        t.addSTV = Utils.castView(addStvView, R.id.add_STV, "field 'addSTV'", SuperTextView.class);
        view7f090071 = addStvView;
        view7f090071.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                t.onViewClicked(v);
            }
        });
        // contentLLT and the empty-state views are all required, so the layout must define every
        // one of these ids. A missing one throws here.
        t.contentLLT = Utils.findRequiredViewAsType(source, R.id.content_LLT, "field 'contentLLT'", LinearLayout.class);
        t.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
        t.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
        t.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);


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
        AddPropertyRepairAty t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");


        t.statusNavBar = null;
        t.backIv = null;
        t.titleTv = null;
        t.questionET = null;
        t.inputNumTv = null;
        t.numTv = null;
        t.addIv = null;
        t.imgRv = null;
        t.timeTv = null;
        t.addSTV = null;
        t.contentLLT = null;
        t.emptyLLT = null;
        t.emptyIv = null;
        t.emptyTv = null;


        // Listeners are detached in the order they were attached. The order itself does not
        // matter, only that each removal runs before its field is set to null.
        view7f09006d.setOnClickListener(null);
        view7f09006d = null;

        view7f090401.setOnClickListener(null);
        view7f090401 = null;

        view7f090071.setOnClickListener(null);
        view7f090071 = null;

        view7f090097.setOnClickListener(null);
        view7f090097 = null;

        this.target = null;
    }
}
