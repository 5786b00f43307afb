/*
 * Binds the layout behind a MoveIntoSecondAty: the constructor looks up each view by id, assigns
 * 19 of them to the activity's fields and attaches a debounced click listener to eight views, all
 * of which call the activity's onViewClicked(View). The lookups run in source order, and any
 * missing id or wrong type throws before later fields are set. unbind() reverses the work once: it
 * nulls the activity's fields, removes the eight listeners and drops its own view references, and
 * throws if called again.
 */
package com.beldalin.apt.activity.home.move_into;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class MoveIntoSecondAty_ViewBinding implements Unbinder
{
    private MoveIntoSecondAty target;

    /**
     * One reference per clickable view; the five check boxes are also stored on the activity, but
     * the last three views are held only here, for unbind().
     */
    private View unitNatureCBView;
    private View areaCBView;
    private View intentionAreaCBView;
    private View communityCBView;
    private View layoutCBView;
    private View backRLView;
    private View previousStepSTVView;
    private View nextStepSTVView;

    /**
     * Same as the two-argument constructor with the window's decor view as the root, which
     * contains the layout's ids only after the content view has been set.
     */
    public MoveIntoSecondAty_ViewBinding(MoveIntoSecondAty target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source must contain every id used below, since each lookup is required; the target parameter
     * is final so the anonymous listeners can capture it for the click callbacks.
     */
    public MoveIntoSecondAty_ViewBinding(final MoveIntoSecondAty target, View source)
    {
        this.target = target;

        View view;
        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        // The radio group and its two buttons are bound as fields only; this binding attaches no
        // listener to any of them.
        target.obtainRG = Utils.findRequiredViewAsType(source, R.id.obtain_RG, "field 'obtainRG'", RadioGroup.class);
        target.employedRB = Utils.findRequiredViewAsType(source, R.id.employed_RB, "field 'employedRB'", RadioButton.class);
        target.employRB = Utils.findRequiredViewAsType(source, R.id.employ_RB, "field 'employRB'", RadioButton.class);
        target.unemployedLLT = Utils.findRequiredViewAsType(source, R.id.unemployed_LLT, "field 'unemployedLLT'", LinearLayout.class);
        target.unitNameET = Utils.findRequiredViewAsType(source, R.id.unit_Name_ET, "field 'unitNameET'", EditText.class);
        target.registeredET = Utils.findRequiredViewAsType(source, R.id.registered_ET, "field 'registeredET'", EditText.class);
        // For a view used both as a field and as a click source, the plain View kept in view is
        // stored for unbind() while castView gives the activity a CheckBox-typed reference to the
        // same object.
        view = Utils.findRequiredView(source, R.id.unit_Nature_CB, "field 'unitNatureCB' and method 'onViewClicked'");
        target.unitNatureCB = Utils.castView(view, R.id.unit_Nature_CB, "field 'unitNatureCB'", CheckBox.class);
        unitNatureCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Each listener is a separate instance but all forward to one method, so the
                // activity learns which of the eight views was clicked only from the View passed
                // in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.area_CB, "field 'areaCB' and method 'onViewClicked'");
        target.areaCB = Utils.castView(view, R.id.area_CB, "field 'areaCB'", CheckBox.class);
        areaCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.codeET = Utils.findRequiredViewAsType(source, R.id.code_ET, "field 'codeET'", EditText.class);
        target.legalNameET = Utils.findRequiredViewAsType(source, R.id.legal_Name_ET, "field 'legalNameET'", EditText.class);
        target.unitContactET = Utils.findRequiredViewAsType(source, R.id.unit_Contact_ET, "field 'unitContactET'", EditText.class);
        target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_ET, "field 'phoneET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.intention_Area_CB, "field 'intentionAreaCB' and method 'onViewClicked'");
        target.intentionAreaCB = Utils.castView(view, R.id.intention_Area_CB, "field 'intentionAreaCB'", CheckBox.class);
        intentionAreaCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.community_CB, "field 'communityCB' and method 'onViewClicked'");
        target.communityCB = Utils.castView(view, R.id.community_CB, "field 'communityCB'", CheckBox.class);
        communityCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_CB, "field 'layoutCB' and method 'onViewClicked'");
        target.layoutCB = Utils.castView(view, R.id.layout_CB, "field 'layoutCB'", CheckBox.class);
        layoutCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.waitNumTv = Utils.findRequiredViewAsType(source, R.id.waitNum_Tv, "field 'waitNumTv'", TextView.class);
        // The three views from here on are click sources only and are not assigned to the
        // activity; their only stored reference is the matching field of this binding.
        view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
        backRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.previous_Step_STV, "method 'onViewClicked'");
        previousStepSTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_Step_STV, "method 'onViewClicked'");
        nextStepSTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must be called at most once per binding; the first call clears target, and a second reads
     * null and throws IllegalStateException before any view reference is touched.
     */
    @Override
    public void unbind()
    {
        MoveIntoSecondAty target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears fields in the same order they were bound, so the activity keeps no view reference
        // after this point and reading one yields null.
        target.statusNavBar = null;
        target.backIv = null;
        target.titleTv = null;
        target.obtainRG = null;
        target.employedRB = null;
        target.employRB = null;
        target.unemployedLLT = null;
        target.unitNameET = null;
        target.registeredET = null;
        target.unitNatureCB = null;
        target.areaCB = null;
        target.codeET = null;
        target.legalNameET = null;
        target.unitContactET = null;
        target.phoneET = null;
        target.intentionAreaCB = null;
        target.communityCB = null;
        target.layoutCB = null;
        target.waitNumTv = null;

        // Detaching the listeners matters because each one holds the activity through the captured
        // target; with the listener gone, a view kept alive elsewhere cannot call onViewClicked on
        // the unbound activity.
        unitNatureCBView.setOnClickListener(null);
        unitNatureCBView = null;
        areaCBView.setOnClickListener(null);
        areaCBView = null;
        intentionAreaCBView.setOnClickListener(null);
        intentionAreaCBView = null;
        communityCBView.setOnClickListener(null);
        communityCBView = null;
        layoutCBView.setOnClickListener(null);
        layoutCBView = null;
        backRLView.setOnClickListener(null);
        backRLView = null;
        previousStepSTVView.setOnClickListener(null);
        previousStepSTVView = null;
        nextStepSTVView.setOnClickListener(null);
        nextStepSTVView = null;
    }
}
