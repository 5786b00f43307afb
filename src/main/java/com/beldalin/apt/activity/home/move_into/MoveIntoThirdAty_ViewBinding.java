/*
 * Attaches a MoveIntoThirdAty to its layout: the constructor resolves views by id into 14 activity
 * fields, including four RecyclerViews and two RequiredTextViews, and gives nine views debounced
 * click listeners that all call the activity's onViewClicked(View). Each lookup either succeeds or
 * throws, so a layout lacking any listed id fails during construction. unbind() must follow
 * exactly once; it nulls the 14 fields and removes all nine listeners.
 */
package com.beldalin.apt.activity.home.move_into;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;
import com.beldalin.apt.widget.RequiredTextView;

public final class MoveIntoThirdAty_ViewBinding implements Unbinder
{
    private MoveIntoThirdAty target;

    /**
     * Four of these reference ImageViews that the activity also holds; the remaining five
     * reference views that are only click sources and are kept here solely so unbind() can detach
     * them.
     */
    private View graduationIvView;
    private View eduIvView;
    private View laborIvView;
    private View enclosureIvView;
    private View backRLView;
    private View sureSTVView;
    private View previousStepSTVView;
    private View byTipRLView;
    private View xlTipRLView;

    /**
     * Relies on the activity's window decor view, so it must be called once the content view is in
     * place or the first lookup throws.
     */
    public MoveIntoThirdAty_ViewBinding(MoveIntoThirdAty target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MoveIntoThirdAty_ViewBinding(final MoveIntoThirdAty target, View source)
    {
        this.target = target;

        View view;
        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        // The cast here can only fail on type, since findRequiredView has already thrown if
        // graduation_Iv is absent; the description string then names both the field and the method
        // in the error.
        view = Utils.findRequiredView(source, R.id.graduation_Iv, "field 'graduationIv' and method 'onViewClicked'");
        target.graduationIv = Utils.castView(view, R.id.graduation_Iv, "field 'graduationIv'", ImageView.class);
        graduationIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // Only the RecyclerView itself is looked up; its adapter and layout manager are not set by
        // this binding.
        target.graduationRv = Utils.findRequiredViewAsType(source, R.id.graduation_Rv, "field 'graduationRv'", RecyclerView.class);
        // findRequiredViewAsType throws if the view under xueXin_RTV is not an instance of the
        // app's RequiredTextView class.
        target.xueXinRTV = Utils.findRequiredViewAsType(source, R.id.xueXin_RTV, "field 'xueXinRTV'", RequiredTextView.class);
        view = Utils.findRequiredView(source, R.id.edu_Iv, "field 'eduIv' and method 'onViewClicked'");
        target.eduIv = Utils.castView(view, R.id.edu_Iv, "field 'eduIv'", ImageView.class);
        eduIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.eduRv = Utils.findRequiredViewAsType(source, R.id.edu_Rv, "field 'eduRv'", RecyclerView.class);
        target.ldLLT = Utils.findRequiredViewAsType(source, R.id.ld_LLT, "field 'ldLLT'", LinearLayout.class);
        target.laborContractRTV = Utils.findRequiredViewAsType(source, R.id.laborContract_RTV, "field 'laborContractRTV'", RequiredTextView.class);
        view = Utils.findRequiredView(source, R.id.labor_Iv, "field 'laborIv' and method 'onViewClicked'");
        target.laborIv = Utils.castView(view, R.id.labor_Iv, "field 'laborIv'", ImageView.class);
        laborIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.laborRv = Utils.findRequiredViewAsType(source, R.id.labor_Rv, "field 'laborRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.enclosure_Iv, "field 'enclosureIv' and method 'onViewClicked'");
        target.enclosureIv = Utils.castView(view, R.id.enclosure_Iv, "field 'enclosureIv'", ImageView.class);
        enclosureIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.enclosureRv = Utils.findRequiredViewAsType(source, R.id.enclosure_Rv, "field 'enclosureRv'", RecyclerView.class);
        // The listeners from here on go on views the activity has no field for, so the binding's
        // own fields are the only references used to detach them.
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
        view = Utils.findRequiredView(source, R.id.sure_STV, "method 'onViewClicked'");
        sureSTVView = view;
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
        // byTip_RL and xlTip_RL route to the same onViewClicked as every other view here, so the
        // activity must compare the clicked view's id to handle them.
        view = Utils.findRequiredView(source, R.id.byTip_RL, "method 'onViewClicked'");
        byTipRLView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xlTip_RL, "method 'onViewClicked'");
        xlTipRLView = view;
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
     * The first call clears target and a second throws IllegalStateException; since this check
     * comes first, a repeated call leaves nothing half-cleared.
     */
    @Override
    public void unbind()
    {
        MoveIntoThirdAty target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity's 14 view fields are null, so any later activity code
        // reading them sees null.
        target.statusNavBar = null;
        target.backIv = null;
        target.titleTv = null;
        target.graduationIv = null;
        target.graduationRv = null;
        target.xueXinRTV = null;
        target.eduIv = null;
        target.eduRv = null;
        target.ldLLT = null;
        target.laborContractRTV = null;
        target.laborIv = null;
        target.laborRv = null;
        target.enclosureIv = null;
        target.enclosureRv = null;

        // Each setOnClickListener(null) removes the anonymous listener holding the captured
        // activity, then the binding drops its view reference, so neither side keeps the other
        // reachable.
        graduationIvView.setOnClickListener(null);
        graduationIvView = null;
        eduIvView.setOnClickListener(null);
        eduIvView = null;
        laborIvView.setOnClickListener(null);
        laborIvView = null;
        enclosureIvView.setOnClickListener(null);
        enclosureIvView = null;
        backRLView.setOnClickListener(null);
        backRLView = null;
        sureSTVView.setOnClickListener(null);
        sureSTVView = null;
        previousStepSTVView.setOnClickListener(null);
        previousStepSTVView = null;
        byTipRLView.setOnClickListener(null);
        byTipRLView = null;
        xlTipRLView.setOnClickListener(null);
        xlTipRLView = null;
    }
}
