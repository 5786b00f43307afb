/*
 * Binds the personal edit screen's header, nickname input and submit button from a root view into
 * the activity, and sends clicks on the submit button and the back area to the activity's
 * onViewClicked. unbind must follow the constructor exactly once; it clears the activity's fields
 * and removes both listeners.
 */
package com.beldalin.apt.activity.mine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.beldalin.apt.R;

public final class PersonalEditAty_ViewBinding implements Unbinder {
  private PersonalEditAty target;

  private View submitSTV;

  private View backRL;

  public PersonalEditAty_ViewBinding(PersonalEditAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalEditAty_ViewBinding(final PersonalEditAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.nickNameET = Utils.findRequiredViewAsType(source, R.id.nickName_ET, "field 'nickNameET'", EditText.class);
    // The submit view is found once and then used twice: it is cast to SuperTextView for the
    // activity's field, and kept uncast here so unbind can remove its listener. A view of another
    // type under this id makes the cast throw.
    view = Utils.findRequiredView(source, R.id.submit_STV, "field 'submitSTV' and method 'onViewClicked'");
    target.submitSTV = Utils.castView(view, R.id.submit_STV, "field 'submitSTV'", SuperTextView.class);
    submitSTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalEditAty target = this.target;
    // A second call fails here, before any field is touched, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.nickNameET = null;
    target.submitSTV = null;

    submitSTV.setOnClickListener(null);
    submitSTV = null;
    backRL.setOnClickListener(null);
    backRL = null;
  }
}
