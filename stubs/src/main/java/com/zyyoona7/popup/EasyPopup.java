// Stands in for EasyPopup's com.zyyoona7.popup.EasyPopup (1.1.x API, not served): a PopupWindow configured by a chain
// of setters and apply(), shown next to an anchor view, optionally dimming a view group behind it.
package com.zyyoona7.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle = -1;
    private OnViewListener mOnViewListener;
    private boolean mFocusAndOutsideEnable;
    private boolean mBackgroundDimEnable;
    private float mDimValue;
    private int mDimColor = Color.BLACK;
    private ViewGroup mDimView;
    private ViewGroup mDimmed;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EasyPopup setContentView(View contentView, int width, int height) {
        mWidth = width;
        mHeight = height;
        return setContentView(contentView);
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        mOnViewListener = listener;
        return this;
    }

    /** true: the popup takes focus and a touch outside it closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    /** Opacity of the dim, 0 (none) to 1 (opaque dimColor). */
    public EasyPopup setDimValue(float dimValue) {
        mDimValue = dimValue;
        return this;
    }

    public EasyPopup setDimColor(int dimColor) {
        mDimColor = dimColor;
        return this;
    }

    /** The view group dimmed while the popup shows; without one the anchor's root view is dimmed. */
    public EasyPopup setDimView(ViewGroup dimView) {
        mDimView = dimView;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public EasyPopup apply() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        mPopupWindow.setAnimationStyle(mAnimationStyle);
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(() -> {
            if (mDimmed != null) {
                mDimmed.getOverlay().clear();
                mDimmed = null;
            }
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        if (mOnViewListener != null) {
            mOnViewListener.initViews(mContentView, this);
        }
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        showAtAnchorView(anchor, yGravity, xGravity, 0, 0);
    }

    /**
     * yGravity: 1 above the anchor, 2 below it, 3 top edges aligned, 4 bottom edges aligned, else centred.
     * xGravity: 1 left of the anchor, 2 right of it, 3 left edges aligned, 4 right edges aligned, else centred.
     * x and y are further offsets in pixels.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = mContentView.getMeasuredWidth();
        int h = mContentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int yOff = yGravity == 1 ? -(ah + h) : yGravity == 2 ? 0 : yGravity == 3 ? -ah : yGravity == 4 ? -h : -(ah + h) / 2;
        int xOff = xGravity == 1 ? -w : xGravity == 2 ? aw : xGravity == 3 ? 0 : xGravity == 4 ? aw - w : (aw - w) / 2;
        if (mBackgroundDimEnable) {
            mDimmed = mDimView != null ? mDimView : (ViewGroup) anchor.getRootView();
            ColorDrawable dim = new ColorDrawable(mDimColor);
            dim.setBounds(0, 0, mDimmed.getWidth(), mDimmed.getHeight());
            dim.setAlpha((int) (255 * mDimValue));
            mDimmed.getOverlay().add(dim);
        }
        mPopupWindow.showAsDropDown(anchor, xOff + x, yOff + y);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
