/*
 * Binds FaceDetectAty's header views to its fields and sends clicks on the back area and the
 * start-face control to its onViewClicked(View). The constructor finds each id under a source
 * view, and it keeps the two clickable views so that unbind can later remove their listeners.
 * unbind clears every field and throws if it is called again.
 */
package com.beldalin.apt.activity.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldalin.apt.R;

public final class FaceDetectAty_ViewBinding implements Unbinder {
  private FaceDetectAty target;

  private View backRlView;

  private View startFaceView;

  /**
   * The search starts at the window's decor view, so the activity's layout must already be set. A
   * missing id makes the lookup throw IllegalStateException, and the message includes the quoted
   * field or method string.
   */
  public FaceDetectAty_ViewBinding(FaceDetectAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceDetectAty_ViewBinding(final FaceDetectAty target, View source) {
    this.target = target;

    View view;
    target.statusNavBar = Utils.findRequiredView(source, R.id.status_Nav_Bar, "field 'statusNavBar'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_Iv, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_Tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_RL, "method 'onViewClicked'");
    backRlView = view;
    // Both clickable views call the same onViewClicked, so that method must tell them apart by the
    // id of v. The debouncing listener ignores further clicks on any debounced view until a
    // re-enable step posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.startFace_STV, "method 'onViewClicked'");
    startFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FaceDetectAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusNavBar = null;
    target.backIv = null;
    target.titleTv = null;

    backRlView.setOnClickListener(null);
    backRlView = null;
    startFaceView.setOnClickListener(null);
    startFaceView = null;
  }
}
