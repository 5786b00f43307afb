/*
 * Binds the many views of an ApplyMoveIntoDescAty layout into the activity's fields: a header, a
 * column of text views, the qy LinearLayout, and LinearLayout and RecyclerView pairs for the
 * family, graduation, xueLi/xueXin, labor contract and enclosure sections. Only back_RL gets a
 * click listener, which forwards to onViewClicked. Binding happens once, in the constructor,
 * against the window's decor view or a given root; unbind nulls every field it set, detaches the
 * listener, and throws on a second call.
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

public final class ApplyMoveIntoDescAty_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value is how a repeated unbind is detected.
   */
  private ApplyMoveIntoDescAty target;

  private View backRLView;

  public ApplyMoveIntoDescAty_ViewBinding(ApplyMoveIntoDescAty target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so the layout must contain all of these ids; if a section is
   * removed from the layout, its lines here must go too or construction throws.
   */
  public ApplyMoveIntoDescAty_ViewBinding(final ApplyMoveIntoDescAty target, View source) {
    this.target = target;

    // statusNavBar is kept as a plain View, so no type is checked for it.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // The quoted names only appear in the exception text raised when a view is missing or of the
    // wrong type, so they should match the field names to keep those messages accurate.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_Tv, "field 'nameTv'", TextView.class);
    target.idCardTypeTv = Utils.findRequiredViewAsType(source, R.id.idCardType_Tv, "field 'idCardTypeTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.idCard_Tv, "field 'idCardTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birth_Tv, "field 'birthTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_Tv, "field 'genderTv'", TextView.class);
    target.maritaTv = Utils.findRequiredViewAsType(source, R.id.marita_Tv, "field 'maritaTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_Tv, "field 'phoneTv'", TextView.class);
    target.censusTv = Utils.findRequiredViewAsType(source, R.id.census_Tv, "field 'censusTv'", TextView.class);
    target.educationTv = Utils.findRequiredViewAsType(source, R.id.education_Tv, "field 'educationTv'", TextView.class);
    target.degreeTv = Utils.findRequiredViewAsType(source, R.id.degree_Tv, "field 'degreeTv'", TextView.class);
    target.graduatedTv = Utils.findRequiredViewAsType(source, R.id.graduated_Tv, "field 'graduatedTv'", TextView.class);
    target.majorTv = Utils.findRequiredViewAsType(source, R.id.major_Tv, "field 'majorTv'", TextView.class);
    // familyLLT and familyRv are separate lookups, so both ids must exist even if only one of them
    // is used.
    target.familyLLT = Utils.findRequiredViewAsType(source, R.id.family_LLT, "field 'familyLLT'", LinearLayout.class);
    target.familyRv = Utils.findRequiredViewAsType(source, R.id.family_Rv, "field 'familyRv'", RecyclerView.class);
    target.employmentStatusTv = Utils.findRequiredViewAsType(source, R.id.employmentStatus_Tv, "field 'employmentStatusTv'", TextView.class);
    target.qyLLT = Utils.findRequiredViewAsType(source, R.id.qy_LLT, "field 'qyLLT'", LinearLayout.class);
    target.unitNameTv = Utils.findRequiredViewAsType(source, R.id.unitName_Tv, "field 'unitNameTv'", TextView.class);
    target.registeredTv = Utils.findRequiredViewAsType(source, R.id.registered_Tv, "field 'registeredTv'", TextView.class);
    target.unitNatureTv = Utils.findRequiredViewAsType(source, R.id.unitNature_Tv, "field 'unitNatureTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_Tv, "field 'areaTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_Tv, "field 'codeTv'", TextView.class);
    target.legalNameTv = Utils.findRequiredViewAsType(source, R.id.legalName_Tv, "field 'legalNameTv'", TextView.class);
    target.unitContactTv = Utils.findRequiredViewAsType(source, R.id.unitContact_Tv, "field 'unitContactTv'", TextView.class);
    target.phoneContactTv = Utils.findRequiredViewAsType(source, R.id.phoneContact_Tv, "field 'phoneContactTv'", TextView.class);
    target.intentionAreaTv = Utils.findRequiredViewAsType(source, R.id.intentionArea_Tv, "field 'intentionAreaTv'", TextView.class);
    target.communityTv = Utils.findRequiredViewAsType(source, R.id.community_Tv, "field 'communityTv'", TextView.class);
    target.layoutTv = Utils.findRequiredViewAsType(source, R.id.layout_Tv, "field 'layoutTv'", TextView.class);
    target.graduationLLT = Utils.findRequiredViewAsType(source, R.id.graduation_LLT, "field 'graduationLLT'", LinearLayout.class);
    // The field is graduationRV while the id is graduation_Rv; binding goes by id, so field and id
    // names need not match.
    target.graduationRV = Utils.findRequiredViewAsType(source, R.id.graduation_Rv, "field 'graduationRV'", RecyclerView.class);
    target.xueLiLLT = Utils.findRequiredViewAsType(source, R.id.xueLi_LLT, "field 'xueLiLLT'", LinearLayout.class);
    target.xueXinRv = Utils.findRequiredViewAsType(source, R.id.xueXin_Rv, "field 'xueXinRv'", RecyclerView.class);
    target.laborContractLLT = Utils.findRequiredViewAsType(source, R.id.laborContract_LLT, "field 'laborContractLLT'", LinearLayout.class);
    target.laborContractRV = Utils.findRequiredViewAsType(source, R.id.laborContract_Rv, "field 'laborContractRV'", RecyclerView.class);
    target.enclosureLLT = Utils.findRequiredViewAsType(source, R.id.enclosure_LLT, "field 'enclosureLLT'", LinearLayout.class);
    target.enclosureRV = Utils.findRequiredViewAsType(source, R.id.enclosure_Rv, "field 'enclosureRV'", RecyclerView.class);
    // The view variable appears only here because back_RL is the one view needing a listener, and
    // it has no field on the target.
    View view;
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRLView = view;
    backRLView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyMoveIntoDescAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first means any later unbind call hits the guard above.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order; a field added
    // above needs a matching line here, or the activity keeps a reference to its view after
    // unbinding.
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.idCardTypeTv = null;
    target.idCardTv = null;
    target.birthTv = null;
    target.genderTv = null;
    target.maritaTv = null;
    target.phoneTv = null;
    target.censusTv = null;
    target.educationTv = null;
    target.degreeTv = null;
    target.graduatedTv = null;
    target.majorTv = null;
    target.familyLLT = null;
    target.familyRv = null;
    target.employmentStatusTv = null;
    target.qyLLT = null;
    target.unitNameTv = null;
    target.registeredTv = null;
    target.unitNatureTv = null;
    target.areaTv = null;
    target.codeTv = null;
    target.legalNameTv = null;
    target.unitContactTv = null;
    target.phoneContactTv = null;
    target.intentionAreaTv = null;
    target.communityTv = null;
    target.layoutTv = null;
    target.graduationLLT = null;
    target.graduationRV = null;
    target.xueLiLLT = null;
    target.xueXinRv = null;
    target.laborContractLLT = null;
    target.laborContractRV = null;
    target.enclosureLLT = null;
    target.enclosureRV = null;

    // backRLView is still set because only the target's fields were cleared; removing its listener
    // drops the captured target reference.
    backRLView.setOnClickListener(null);
    backRLView = null;
  }
}
