/*
 * Connects CommonProAty's header, refresh layout, expandable list and empty-state views to views
 * found by id. It also sends clicks on the back area to the activity's onViewClicked through a
 * debounced listener. unbind clears those fields and the listener, and a second call throws.
 */
package com.beldalin.apt.activity.mine.consulting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beldalin.apt.R;
import com.beldalin.apt.widget.JaysonExpandableLV;

public final class CommonProAty_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. The null value is the cleared marker that
   * unbind checks.
   */
  private CommonProAty target;

  /**
   * The back area has no field on the activity and is stored here only so unbind can detach its
   * listener.
   */
  private View backRlView;

  /**
   * Uses the decor view as the root for the lookups, so the layout must already be inflated into
   * the window.
   */
  public CommonProAty_ViewBinding(CommonProAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonProAty_ViewBinding(final CommonProAty target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout. The typed lookups also throw when
    // the view has the wrong class, and the quoted field name appears in the message.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.dataSRF = Utils.findRequiredViewAsType(source, R.id.data_SRF, "field 'dataSRF'", SmartRefreshLayout.class);
    target.dataELV = Utils.findRequiredViewAsType(source, R.id.data_ELV, "field 'dataELV'", JaysonExpandableLV.class);
    target.emptyLLT = Utils.findRequiredViewAsType(source, R.id.empty_LLT, "field 'emptyLLT'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_Iv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_Tv, "field 'emptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    // The listener ignores rapid repeat clicks before passing the back-area view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be reset after this.target becomes null.
    CommonProAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.dataSRF = null;
    target.dataELV = null;
    target.emptyLLT = null;
    target.emptyIv = null;
    target.emptyTv = null;

    // Detaching the listener stops clicks on the back area from reaching the activity after
    // unbind.
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
