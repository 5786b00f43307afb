/*
 * Binds the input views of a RentalSubsidyFirstAty form to the activity's fields and routes clicks
 * on ten views to its single onViewClicked method, then reverses both on unbind. Six views are
 * both stored and clickable: the marital, political, arrival time, education, degree and talent
 * category views. Each is found once, cast, stored on the target and given a listener. The back
 * row, add-family row, next-step view and talent category row get only a listener. Every clickable
 * view is also kept in a private field, so that unbind can detach its listener after nulling the
 * target fields.
 */
package com.beldalin.apt.activity.home.rental_subsidy;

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

/**
 * Implements the ButterKnife Unbinder contract, so the activity can hold this object and release
 * its views with a single unbind call.
 */
public final class RentalSubsidyFirstAty_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind sets this to null, which makes a second unbind throw.
   */
  private RentalSubsidyFirstAty target;

  /**
   * Each of these ten private fields keeps one clickable view found in the constructor, so that
   * unbind can remove that view's listener.
   */
  private View view7f090261;

  private View view7f0902f6;

  private View view7f0903fd;

  private View view7f090158;

  private View view7f090131;

  private View view7f0903e4;

  private View view7f090097;

  private View view7f09006b;

  private View view7f0902a7;

  private View view7f0903e5;

  /**
   * Searches under the window's decor view, so the activity's layout must already be in the window
   * for the required lookups to succeed.
   */
  public RentalSubsidyFirstAty_ViewBinding(RentalSubsidyFirstAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws IllegalStateException when an id is missing or has the
   * wrong type. A failure part-way through leaves the earlier fields assigned and the earlier
   * listeners attached.
   */
  public RentalSubsidyFirstAty_ViewBinding(final RentalSubsidyFirstAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.certificateTypeTv = Utils.findRequiredViewAsType(source, R.id.certificate_Type_Tv, "field 'certificateTypeTv'", TextView.class);
    target.idNumberTv = Utils.findRequiredViewAsType(source, R.id.id_Number_Tv, "field 'idNumberTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_Tv, "field 'birthTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_Tv, "field 'genderTv'", TextView.class);
    // A view that is both a field and a click source is found once and then cast, so the stored
    // instance and the clicked instance are the same. The description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.marita_CB, "field 'maritaCB' and method 'onViewClicked'");
    target.maritaCB = Utils.castView(view, R.id.marita_CB, "field 'maritaCB'", CheckBox.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.political_CB, "field 'politicalCB' and method 'onViewClicked'");
    target.politicalCB = Utils.castView(view, R.id.political_CB, "field 'politicalCB'", CheckBox.class);
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
    // The EditText fields are only stored. Reading their text is left to the activity.
    target.socialNumberET = Utils.findRequiredViewAsType(source, R.id.socialNumber_ET, "field 'socialNumberET'", EditText.class);
    // The census RadioGroup and its yes and no buttons get no listener here, so their selection is
    // read from the fields.
    target.censusRG = Utils.findRequiredViewAsType(source, R.id.census_RG, "field 'censusRG'", RadioGroup.class);
    target.yesRB = Utils.findRequiredViewAsType(source, R.id.yes_RB, "field 'yesRB'", RadioButton.class);
    target.noRB = Utils.findRequiredViewAsType(source, R.id.no_RB, "field 'noRB'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.timeCome_CB, "field 'timeComeCB' and method 'onViewClicked'");
    // timeComeCB is cast to TextView rather than CheckBox, so the timeCome_CB view only needs to
    // be some TextView. A CheckBox also passes, since it extends TextView.
    target.timeComeCB = Utils.castView(view, R.id.timeCome_CB, "field 'timeComeCB'", TextView.class);
    view7f0903fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_CB, "field 'educationCB' and method 'onViewClicked'");
    target.educationCB = Utils.castView(view, R.id.education_CB, "field 'educationCB'", CheckBox.class);
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.degree_CB, "field 'degreeCB' and method 'onViewClicked'");
    target.degreeCB = Utils.castView(view, R.id.degree_CB, "field 'degreeCB'", CheckBox.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.graduatedET = Utils.findRequiredViewAsType(source, R.id.graduated_ET, "field 'graduatedET'", EditText.class);
    target.majorET = Utils.findRequiredViewAsType(source, R.id.major_ET, "field 'majorET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.talentCategory_CB, "field 'talentCategoryCB' and method 'onViewClicked'");
    target.talentCategoryCB = Utils.castView(view, R.id.talentCategory_CB, "field 'talentCategoryCB'", CheckBox.class);
    view7f0903e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.familyLLT = Utils.findRequiredViewAsType(source, R.id.family_LLT, "field 'familyLLT'", LinearLayout.class);
    // From here on, the four clickable views have no field on the target. Only this binding keeps
    // references to them.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFamily_LLT, "method 'onViewClicked'");
    view7f09006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_Step_STV, "method 'onViewClicked'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // talentCategory_LLT routes to the same onViewClicked as talentCategory_CB, so the handler may
    // receive either id for the talent category.
    view = Utils.findRequiredView(source, R.id.talentCategory_LLT, "method 'onViewClicked'");
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing this.target before touching any field makes unbind run at most once.
    RentalSubsidyFirstAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field assigned in the constructor. Code that reads these fields after
    // unbind gets null.
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.certificateTypeTv = null;
    target.idNumberTv = null;
    target.birthTv = null;
    target.genderTv = null;
    target.maritaCB = null;
    target.politicalCB = null;
    target.phoneTv = null;
    target.socialNumberET = null;
    target.censusRG = null;
    target.yesRB = null;
    target.noRB = null;
    target.timeComeCB = null;
    target.educationCB = null;
    target.degreeCB = null;
    target.graduatedET = null;
    target.majorET = null;
    target.talentCategoryCB = null;
    target.familyLLT = null;

    // Each listener captures the target activity, so it is removed before the view reference is
    // dropped. These fields are non-null here because the constructor either assigns all ten or
    // throws.
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
    view7f0903fd.setOnClickListener(null);
    view7f0903fd = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f0903e4.setOnClickListener(null);
    view7f0903e4 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f09006b.setOnClickListener(null);
    view7f09006b = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
  }
}
