/*
 * Finds the views of an inflated layout by resource id, stores 18 of them in fields of a
 * MoveIntoFirstAty, and sends clicks on six views to that activity's single onViewClicked(View)
 * method. All lookups run once, in order, inside the constructor; a missing or wrongly typed view
 * throws there and leaves the later fields unset. The binding keeps its own references to the six
 * clickable views so that unbind() can later detach their listeners and null every field it
 * assigned.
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

public final class MoveIntoFirstAty_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind() starts; unbind() clears it first, so a null here
     * marks bindings already released and a repeated unbind() throws.
     */
    private MoveIntoFirstAty target;

    /**
     * Kept for every view given a listener, including backRLView, nextStepSTVView and
     * addFamilyLLTView, whose views the activity holds no field for; without these unbind() could
     * not reach them to remove their listeners.
     */
    private View maritaCBView;
    private View educationCBView;
    private View degreeCBView;
    private View backRLView;
    private View nextStepSTVView;
    private View addFamilyLLTView;

    /**
     * Searches the window's decor view, so it has to run after the activity's content view is set;
     * earlier, the first required lookup finds nothing and throws IllegalStateException.
     */
    public MoveIntoFirstAty_ViewBinding(MoveIntoFirstAty target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MoveIntoFirstAty_ViewBinding(final MoveIntoFirstAty target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is not found under
        // source; the AsType form also throws if the found view is not an instance of the given
        // class.
        target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
        target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
        target.certificateTypeTv = Utils.findRequiredViewAsType(source, R.id.certificate_Type_Tv, "field 'certificateTypeTv'", TextView.class);
        target.idNumberTv = Utils.findRequiredViewAsType(source, R.id.id_Number_Tv, "field 'idNumberTv'", TextView.class);
        target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_Tv, "field 'birthTv'", TextView.class);
        target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_Tv, "field 'genderTv'", TextView.class);
        // Looked up once as a plain View because it serves both a field and a listener; castView
        // then checks the type, and the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.marita_CB, "field 'maritaCB' and method 'onViewClicked'");
        target.maritaCB = Utils.castView(view, R.id.marita_CB, "field 'maritaCB'", CheckBox.class);
        maritaCBView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // posted by the first click runs on the main thread, so two quick taps give one
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
        target.censusRG = Utils.findRequiredViewAsType(source, R.id.census_RG, "field 'censusRG'", RadioGroup.class);
        target.yesRB = Utils.findRequiredViewAsType(source, R.id.yes_RB, "field 'yesRB'", RadioButton.class);
        target.noRB = Utils.findRequiredViewAsType(source, R.id.no_RB, "field 'noRB'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.education_CB, "field 'educationCB' and method 'onViewClicked'");
        target.educationCB = Utils.castView(view, R.id.education_CB, "field 'educationCB'", CheckBox.class);
        educationCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.degree_CB, "field 'degreeCB' and method 'onViewClicked'");
        target.degreeCB = Utils.castView(view, R.id.degree_CB, "field 'degreeCB'", CheckBox.class);
        degreeCBView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.graduatedET = Utils.findRequiredViewAsType(source, R.id.graduated_ET, "field 'graduatedET'", EditText.class);
        target.majorET = Utils.findRequiredViewAsType(source, R.id.major_ET, "field 'majorET'", EditText.class);
        target.familyLLT = Utils.findRequiredViewAsType(source, R.id.family_LLT, "field 'familyLLT'", LinearLayout.class);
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
        view = Utils.findRequiredView(source, R.id.addFamily_LLT, "method 'onViewClicked'");
        addFamilyLLTView = view;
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
     * Clears target before anything else so that a second call fails at the null check instead of
     * calling setOnClickListener on view fields this call has already nulled.
     */
    @Override
    public void unbind()
    {
        MoveIntoFirstAty target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusNavBar = null;
        target.backIv = null;
        target.titleTv = null;
        target.nameTv = null;
        target.certificateTypeTv = null;
        target.idNumberTv = null;
        target.birthTv = null;
        target.genderTv = null;
        target.maritaCB = null;
        target.phoneTv = null;
        target.censusRG = null;
        target.yesRB = null;
        target.noRB = null;
        target.educationCB = null;
        target.degreeCB = null;
        target.graduatedET = null;
        target.majorET = null;
        target.familyLLT = null;

        // The anonymous listener captures target, so removing it ensures a view that outlives this
        // binding no longer refers to or calls back into the activity.
        maritaCBView.setOnClickListener(null);
        maritaCBView = null;
        educationCBView.setOnClickListener(null);
        educationCBView = null;
        degreeCBView.setOnClickListener(null);
        degreeCBView = null;
        backRLView.setOnClickListener(null);
        backRLView = null;
        nextStepSTVView.setOnClickListener(null);
        nextStepSTVView = null;
        addFamilyLLTView.setOnClickListener(null);
        addFamilyLLTView = null;
    }
}
