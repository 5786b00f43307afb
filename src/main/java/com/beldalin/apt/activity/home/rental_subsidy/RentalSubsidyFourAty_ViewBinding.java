/*
 * Connects a RentalSubsidyFourAty to its layout. The constructor looks up each required view by id
 * and stores it in the matching field on the activity. It also attaches a click listener to eleven
 * views, and every one of those listeners forwards to the activity's single onViewClicked(View).
 * The clickable views are also kept in private fields here so that unbind can later detach their
 * listeners. unbind must run at most once, after the constructor has returned. It clears the
 * activity's view fields and those listeners, so the views stop holding the activity through the
 * listeners.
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

public final class RentalSubsidyFourAty_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to detect that bindings
   * were already cleared.
   */
  private RentalSubsidyFourAty target;

  /**
   * Each private View field keeps a clickable view so unbind can remove its listener. back_RL,
   * sure_STV, byTip_RL, xlTip_RL and previous_Step_STV have no field on the activity, so these are
   * the only references to them.
   */
  private View graduationIvView;

  private View eduIvView;

  private View laborIvView;

  private View rentLaborIvView;

  private View rentVoucherIvView;

  private View enclosureIvView;

  private View backRlView;

  private View sureStvView;

  private View byTipRlView;

  private View xlTipRlView;

  private View previousStepStvView;

  public RentalSubsidyFourAty_ViewBinding(RentalSubsidyFourAty target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The content view must already be set, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public RentalSubsidyFourAty_ViewBinding(final RentalSubsidyFourAty target, View source) {
    // Stored before any lookup. If a lookup below throws, the constructor never returns and the
    // activity keeps whatever fields were assigned up to that point.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and the
    // quoted text names the field in the message. This view is kept as a plain View with no type
    // check.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    // A view that is both a field and a click target is fetched once as a View. castView then
    // checks that it is an ImageView, so one lookup serves the activity field, the private
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.graduation_Iv, "field 'graduationIv' and method 'onViewClicked'");
    target.graduationIv = Utils.castView(view, R.id.graduation_Iv, "field 'graduationIv'", ImageView.class);
    graduationIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable task, posted by
    // the previous click, has run on the main thread. That gate is shared by all such listeners,
    // so two taps in the same pass give one call. doClick passes the clicked view, and
    // onViewClicked must tell the eleven sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each RecyclerView is looked up and type-checked only. No listener is attached here.
    target.graduationRv = Utils.findRequiredViewAsType(source, R.id.graduation_Rv, "field 'graduationRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edu_Iv, "field 'eduIv' and method 'onViewClicked'");
    target.eduIv = Utils.castView(view, R.id.edu_Iv, "field 'eduIv'", ImageView.class);
    eduIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.eduRv = Utils.findRequiredViewAsType(source, R.id.edu_Rv, "field 'eduRv'", RecyclerView.class);
    target.ldLLT = Utils.findRequiredViewAsType(source, R.id.ld_LLT, "field 'ldLLT'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labor_Iv, "field 'laborIv' and method 'onViewClicked'");
    target.laborIv = Utils.castView(view, R.id.labor_Iv, "field 'laborIv'", ImageView.class);
    laborIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.laborRv = Utils.findRequiredViewAsType(source, R.id.labor_Rv, "field 'laborRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rentLabor_Iv, "field 'rentLaborIv' and method 'onViewClicked'");
    target.rentLaborIv = Utils.castView(view, R.id.rentLabor_Iv, "field 'rentLaborIv'", ImageView.class);
    rentLaborIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rentLaborRv = Utils.findRequiredViewAsType(source, R.id.rentLabor_Rv, "field 'rentLaborRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rentVoucher_Iv, "field 'rentVoucherIv' and method 'onViewClicked'");
    target.rentVoucherIv = Utils.castView(view, R.id.rentVoucher_Iv, "field 'rentVoucherIv'", ImageView.class);
    rentVoucherIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rentVoucherRv = Utils.findRequiredViewAsType(source, R.id.rentVoucher_Rv, "field 'rentVoucherRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.enclosure_Iv, "field 'enclosureIv' and method 'onViewClicked'");
    target.enclosureIv = Utils.castView(view, R.id.enclosure_Iv, "field 'enclosureIv'", ImageView.class);
    enclosureIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enclosureRv = Utils.findRequiredViewAsType(source, R.id.enclosure_Rv, "field 'enclosureRv'", RecyclerView.class);
    // From here on the views are only click targets. The activity has no field for them, so the
    // quoted text names only the method, and that text appears in the exception if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_STV, "method 'onViewClicked'");
    sureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.byTip_RL, "method 'onViewClicked'");
    byTipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xlTip_RL, "method 'onViewClicked'");
    xlTipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_Step_STV, "method 'onViewClicked'");
    previousStepStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after the binding's own
    // reference is nulled.
    RentalSubsidyFourAty target = this.target;
    // A second call throws, because the first call set target to null. Each successful
    // construction allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity. Activity code that reads them
    // after unbind sees null.
    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.graduationIv = null;
    target.graduationRv = null;
    target.eduIv = null;
    target.eduRv = null;
    target.ldLLT = null;
    target.laborIv = null;
    target.laborRv = null;
    target.rentLaborIv = null;
    target.rentLaborRv = null;
    target.rentVoucherIv = null;
    target.rentVoucherRv = null;
    target.enclosureIv = null;
    target.enclosureRv = null;

    // Removing each listener drops the anonymous object that captured the activity. Nulling the
    // private field then releases the view. These fields are non-null here because the constructor
    // either set all of them or threw.
    graduationIvView.setOnClickListener(null);
    graduationIvView = null;
    eduIvView.setOnClickListener(null);
    eduIvView = null;
    laborIvView.setOnClickListener(null);
    laborIvView = null;
    rentLaborIvView.setOnClickListener(null);
    rentLaborIvView = null;
    rentVoucherIvView.setOnClickListener(null);
    rentVoucherIvView = null;
    enclosureIvView.setOnClickListener(null);
    enclosureIvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    sureStvView.setOnClickListener(null);
    sureStvView = null;
    byTipRlView.setOnClickListener(null);
    byTipRlView = null;
    xlTipRlView.setOnClickListener(null);
    xlTipRlView = null;
    previousStepStvView.setOnClickListener(null);
    previousStepStvView = null;
  }
}
