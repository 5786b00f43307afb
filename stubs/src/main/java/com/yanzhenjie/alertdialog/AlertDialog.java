// Stands in for com.yanzhenjie.alertdialog.AlertDialog (not served): a dialog that shows one custom view, built on the
// platform's android.app.AlertDialog.
package com.yanzhenjie.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

public class AlertDialog {
    private final Dialog mDialog;

    private AlertDialog(Dialog dialog) {
        mDialog = dialog;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public Window getWindow() {
        return mDialog.getWindow();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final android.app.AlertDialog.Builder mBuilder;

        private Builder(Context context) {
            mBuilder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setView(View view) {
            mBuilder.setView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(mBuilder.create());
        }
    }
}
