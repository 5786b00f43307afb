/*
 * Binds the views of a RentalSubsidyDescAty screen to that activity's fields and connects its back
 * row to the activity's click handler, then undoes both on request. The constructor looks up each
 * view by resource id under a root view. It assigns text views, image views, linear layouts and
 * recycler views to the matching target fields. It keeps the clickable back row in its own field
 * so that the listener can be removed later. unbind may be called only once after binding: it
 * nulls the target's fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.beldalin.apt.activity.home.rental_subsidy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

/**
 * Implements the ButterKnife Unbinder contract, so the owning activity can hold this object and
 * call unbind when its views are no longer needed.
 */
public final class RentalSubsidyDescAty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private RentalSubsidyDescAty target;

  /**
   * Holds the back_RL view found in the constructor. It exists only so that unbind can clear that
   * view's click listener, because back_RL is not stored in any field of the target.
   */
  private View view7f090097;

  /**
   * Uses the activity window's decor view as the search root, so the lookups can only succeed once
   * the activity's layout is in that window.
   */
  public RentalSubsidyDescAty_ViewBinding(RentalSubsidyDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. Utils.findRequiredView throws IllegalStateException, naming the
   * field from its description string, if an id is missing under source. findRequiredViewAsType
   * also fails if the view is not of the given class. A failure part-way through leaves the
   * earlier target fields already assigned.
   */
  public RentalSubsidyDescAty_ViewBinding(final RentalSubsidyDescAty target, View source) {
    this.target = target;

    // Scratch reference reused for the view that needs a listener as well as a lookup.
    View view;
    // statusNavBar is kept as a plain View, so no type check is made for it.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.idCardTypeTv = Utils.findRequiredViewAsType(source, R.id.idCardType_Tv, "field 'idCardTypeTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_Tv, "field 'idCardTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_Tv, "field 'birthTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_Tv, "field 'genderTv'", TextView.class);
    target.maritaTv = Utils.findRequiredViewAsType(source, R.id.marita_Tv, "field 'maritaTv'", TextView.class);
    target.politicalOutlookTv = Utils.findRequiredViewAsType(source, R.id.politicalOutlook_Tv, "field 'politicalOutlookTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
    target.socialInsuranceNoTv = Utils.findRequiredViewAsType(source, R.id.socialInsuranceNo_Tv, "field 'socialInsuranceNoTv'", TextView.class);
    target.censusTv = Utils.findRequiredViewAsType(source, R.id.census_Tv, "field 'censusTv'", TextView.class);
    target.arriveSTimeTv = Utils.findRequiredViewAsType(source, R.id.arriveSTime_Tv, "field 'arriveSTimeTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_Tv, "field 'educationTv'", TextView.class);
    target.degreeTv = Utils.findRequiredViewAsType(source, R.id.degree_Tv, "field 'degreeTv'", TextView.class);
    target.graduatedTv = Utils.findRequiredViewAsType(source, R.id.graduated_Tv, "field 'graduatedTv'", TextView.class);
    target.majorTv = Utils.findRequiredViewAsType(source, R.id.major_Tv, "field 'majorTv'", TextView.class);
    target.talentTv = Utils.findRequiredViewAsType(source, R.id.talent_Tv, "field 'talentTv'", TextView.class);
    // Each attachment section pairs a LinearLayout container with the view that shows its entries:
    // a RecyclerView for family, graduation, labour, rent voucher and other, and an ImageView for
    // xl and rent.
    target.familyLLT = Utils.findRequiredViewAsType(source, R.id.family_LLT, "field 'familyLLT'", LinearLayout.class);
    target.familyRv = Utils.findRequiredViewAsType(source, R.id.family_Rv, "field 'familyRv'", RecyclerView.class);
    target.liveAreaNameTv = Utils.findRequiredViewAsType(source, R.id.liveAreaName_Tv, "field 'liveAreaNameTv'", TextView.class);
    target.liveAddressTv = Utils.findRequiredViewAsType(source, R.id.liveAddress_Tv, "field 'liveAddressTv'", TextView.class);
    target.liveStartTv = Utils.findRequiredViewAsType(source, R.id.liveStart_Tv, "field 'liveStartTv'", TextView.class);
    target.liveEndTv = Utils.findRequiredViewAsType(source, R.id.liveEnd_Tv, "field 'liveEndTv'", TextView.class);
    target.landlordNameTv = Utils.findRequiredViewAsType(source, R.id.landlordName_Tv, "field 'landlordNameTv'", TextView.class);
    target.landlordCertificateIdTv = Utils.findRequiredViewAsType(source, R.id.landlordCertificateId_Tv, "field 'landlordCertificateIdTv'", TextView.class);
    target.landlordTelephoneTv = Utils.findRequiredViewAsType(source, R.id.landlordTelephone_Tv, "field 'landlordTelephoneTv'", TextView.class);
    target.employmentStatusTv = Utils.findRequiredViewAsType(source, R.id.employmentStatus_Tv, "field 'employmentStatusTv'", TextView.class);
    target.employmentStatusLLT = Utils.findRequiredViewAsType(source, R.id.employmentStatus_LLT, "field 'employmentStatusLLT'", LinearLayout.class);
    target.inductionTimeTv = Utils.findRequiredViewAsType(source, R.id.inductionTime_Tv, "field 'inductionTimeTv'", TextView.class);
    target.enterpriseNameTv = Utils.findRequiredViewAsType(source, R.id.enterpriseName_Tv, "field 'enterpriseNameTv'", TextView.class);
    target.enterpriseAddressTv = Utils.findRequiredViewAsType(source, R.id.enterpriseAddress_Tv, "field 'enterpriseAddressTv'", TextView.class);
    target.enterpriseTypeTv = Utils.findRequiredViewAsType(source, R.id.enterpriseType_Tv, "field 'enterpriseTypeTv'", TextView.class);
    target.enterpriseAreaNameTv = Utils.findRequiredViewAsType(source, R.id.enterpriseAreaName_Tv, "field 'enterpriseAreaNameTv'", TextView.class);
    target.enterpriseCodeTv = Utils.findRequiredViewAsType(source, R.id.enterpriseCode_Tv, "field 'enterpriseCodeTv'", TextView.class);
    target.eInsuranceNoTv = Utils.findRequiredViewAsType(source, R.id.eInsuranceNo_Tv, "field 'eInsuranceNoTv'", TextView.class);
    target.elContactsTv = Utils.findRequiredViewAsType(source, R.id.elContacts_Tv, "field 'elContactsTv'", TextView.class);
    target.elContactsPosTv = Utils.findRequiredViewAsType(source, R.id.elContactsPos_Tv, "field 'elContactsPosTv'", TextView.class);
    target.elContactsPhoneTv = Utils.findRequiredViewAsType(source, R.id.elContactsPhone_Tv, "field 'elContactsPhoneTv'", TextView.class);
    target.accBankTv = Utils.findRequiredViewAsType(source, R.id.accBank_Tv, "field 'accBankTv'", TextView.class);
    target.accBankNameTv = Utils.findRequiredViewAsType(source, R.id.accBankName_Tv, "field 'accBankNameTv'", TextView.class);
    target.accBankNoTv = Utils.findRequiredViewAsType(source, R.id.accBankNo_Tv, "field 'accBankNoTv'", TextView.class);
    target.graduationLLT = Utils.findRequiredViewAsType(source, R.id.graduation_LLT, "field 'graduationLLT'", LinearLayout.class);
    target.graduationRv = Utils.findRequiredViewAsType(source, R.id.graduation_Rv, "field 'graduationRv'", RecyclerView.class);
    target.xlLLT = Utils.findRequiredViewAsType(source, R.id.xl_LLT, "field 'xlLLT'", LinearLayout.class);
    target.xlIv = Utils.findRequiredViewAsType(source, R.id.xl_Iv, "field 'xlIv'", ImageView.class);
    target.labourLLT = Utils.findRequiredViewAsType(source, R.id.labour_LLT, "field 'labourLLT'", LinearLayout.class);
    target.labourRv = Utils.findRequiredViewAsType(source, R.id.labour_Rv, "field 'labourRv'", RecyclerView.class);
    target.rentLLT = Utils.findRequiredViewAsType(source, R.id.rent_LLT, "field 'rentLLT'", LinearLayout.class);
    target.rentIv = Utils.findRequiredViewAsType(source, R.id.rent_Iv, "field 'rentIv'", ImageView.class);
    target.rentVoucherLLT = Utils.findRequiredViewAsType(source, R.id.rentVoucher_LLT, "field 'rentVoucherLLT'", LinearLayout.class);
    target.rentVoucherRv = Utils.findRequiredViewAsType(source, R.id.rentVoucher_Rv, "field 'rentVoucherRv'", RecyclerView.class);
    target.otherLLT = Utils.findRequiredViewAsType(source, R.id.other_LLT, "field 'otherLLT'", LinearLayout.class);
    target.otherRv = Utils.findRequiredViewAsType(source, R.id.other_Rv, "field 'otherRv'", RecyclerView.class);
    // back_RL is looked up only to receive a click and is not assigned to a field, so the
    // description string names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    view7f090097 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // previous click, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's single onViewClicked can branch on
        // that view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing this.target first means that a second unbind sees
    // null and throws, instead of nulling the fields twice.
    RentalSubsidyDescAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references into the view hierarchy. After
    // unbind, any code that reads these fields gets null.
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.idCardTypeTv = null;
    target.idCardTv = null;
    target.birthTv = null;
    target.genderTv = null;
    target.maritaTv = null;
    target.politicalOutlookTv = null;
    target.phoneTv = null;
    target.socialInsuranceNoTv = null;
    target.censusTv = null;
    target.arriveSTimeTv = null;
    target.educationTv = null;
    target.degreeTv = null;
    target.graduatedTv = null;
    target.majorTv = null;
    target.talentTv = null;
    target.familyLLT = null;
    target.familyRv = null;
    target.liveAreaNameTv = null;
    target.liveAddressTv = null;
    target.liveStartTv = null;
    target.liveEndTv = null;
    target.landlordNameTv = null;
    target.landlordCertificateIdTv = null;
    target.landlordTelephoneTv = null;
    target.employmentStatusTv = null;
    target.employmentStatusLLT = null;
    target.inductionTimeTv = null;
    target.enterpriseNameTv = null;
    target.enterpriseAddressTv = null;
    target.enterpriseTypeTv = null;
    target.enterpriseAreaNameTv = null;
    target.enterpriseCodeTv = null;
    target.eInsuranceNoTv = null;
    target.elContactsTv = null;
    target.elContactsPosTv = null;
    target.elContactsPhoneTv = null;
    target.accBankTv = null;
    target.accBankNameTv = null;
    target.accBankNoTv = null;
    target.graduationLLT = null;
    target.graduationRv = null;
    target.xlLLT = null;
    target.xlIv = null;
    target.labourLLT = null;
    target.labourRv = null;
    target.rentLLT = null;
    target.rentIv = null;
    target.rentVoucherLLT = null;
    target.rentVoucherRv = null;
    target.otherLLT = null;
    target.otherRv = null;

    // The anonymous listener captures the target activity, so it is detached from the back_RL view
    // before the reference to that view is dropped.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
