/*
 * Connects AddConsultAty's view fields to the views found by id under a root view, and sends
 * clicks on four views to the activity's single onViewClicked method through debounced listeners.
 * The constructor fills the fields and attaches the listeners, and unbind undoes both. unbind
 * works only once, and afterwards the binding keeps no reference to the activity. The clickable
 * views are held in private fields here so that unbind can detach their listeners later.
 */
package com.beldalin.apt.activity.mine.consulting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class AddConsultAty_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, and the null value is what
   * its guard treats as already cleared.
   */
  private AddConsultAty target;

  /**
   * Kept only so unbind can remove this view's click listener. The same instance is also assigned
   * to the activity's addPicLLT field.
   */
  private View addPicLLTView;

  private View addIvView;

  private View backRlView;

  private View addStvView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise every required lookup below fails.
   */
  public AddConsultAty_ViewBinding(AddConsultAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddConsultAty_ViewBinding(final AddConsultAty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source. The AsType variants also
    // throw when the view is not of the given class, and the quoted text names the field in that
    // error.
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    target.inputET = Utils.findRequiredViewAsType(source, R.id.input_ET, "field 'inputET'", EditText.class);
    target.inputNumTv = Utils.findRequiredViewAsType(source, R.id.inputNum_Tv, "field 'inputNumTv'", TextView.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_ET, "field 'contentET'", EditText.class);
    // Looked up once as a plain View and then cast. This way the activity field and the listener
    // share one instance.
    view = Utils.findRequiredView(source, R.id.addPic_LLT, "field 'addPicLLT' and method 'onViewClicked'");
    target.addPicLLT = Utils.castView(view, R.id.addPic_LLT, "field 'addPicLLT'", LinearLayout.class);
    addPicLLTView = view;
    // All four listeners call the same onViewClicked, so the activity has to tell the sources
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRL = Utils.findRequiredViewAsType(source, R.id.img_RL, "field 'imgRL'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_Iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = Utils.castView(view, R.id.add_Iv, "field 'addIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_Rv, "field 'imgRv'", RecyclerView.class);
    target.contentNumTv = Utils.findRequiredViewAsType(source, R.id.contentNum_Tv, "field 'contentNumTv'", TextView.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone_ET, "field 'phoneET'", EditText.class);
    // back_RL and add_STV have no activity field and are kept only for their listeners, so the
    // lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_STV, "method 'onViewClicked'");
    addStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the resets below still reach the
    // activity.
    AddConsultAty target = this.target;
    // A second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;
    target.inputET = null;
    target.inputNumTv = null;
    target.contentET = null;
    target.addPicLLT = null;
    target.imgRL = null;
    target.addIv = null;
    target.imgRv = null;
    target.contentNumTv = null;
    target.phoneET = null;

    // Removing each listener stops later clicks from reaching the activity through this binding.
    addPicLLTView.setOnClickListener(null);
    addPicLLTView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
    addStvView.setOnClickListener(null);
    addStvView = null;
  }
}
