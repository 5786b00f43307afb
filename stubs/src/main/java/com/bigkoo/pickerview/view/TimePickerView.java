// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: a date picker shown
// as a dialog at the bottom of the screen. It holds the custom layout and, below it, one number wheel for
// each chosen field (year, month, day, hour, minute, second), kept inside the date range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar calendar;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final LinearLayout root;
    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                          boolean[] type, OnTimeSelectChangeListener changeListener) {
        this.listener = listener;
        this.changeListener = changeListener;
        this.startDate = startDate;
        this.endDate = endDate;
        calendar = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        View custom = layoutRes == 0 ? null : LayoutInflater.from(context).inflate(layoutRes, root, false);
        if (custom != null) root.addView(custom);
        LinearLayout row = new LinearLayout(context);
        root.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) continue;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        clampAndShow();
        if (custom != null && customListener != null) customListener.customLayout(custom);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Reads the wheels into the date (a day past the month's end becomes its last day). */
    private void onWheelChanged() {
        Calendar c = (Calendar) calendar.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = wheels[2] != null ? wheels[2].getValue() : calendar.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        calendar.setTimeInMillis(c.getTimeInMillis());
        clampAndShow();
        if (changeListener != null) changeListener.onTimeSelectChanged(calendar.getTime());
    }

    /** Keeps the date inside the range and sets each wheel's bounds and value from it. */
    private void clampAndShow() {
        if (startDate != null && calendar.before(startDate)) calendar.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && calendar.after(endDate)) calendar.setTimeInMillis(endDate.getTimeInMillis());
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            int offset = i == 1 ? 1 : 0;
            int min = i == 0 ? (startDate == null ? 1900 : startDate.get(Calendar.YEAR)) : calendar.getActualMinimum(FIELDS[i]) + offset;
            int max = i == 0 ? (endDate == null ? 2100 : endDate.get(Calendar.YEAR)) : calendar.getActualMaximum(FIELDS[i]) + offset;
            wheels[i].setMaxValue(Math.max(max, wheels[i].getMaxValue()));
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(calendar.get(FIELDS[i]) + offset);
        }
    }

    public <T extends View> T findViewById(int id) {
        return root.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the chosen date (and the picker's view) to the OnTimeSelectListener. */
    public void returnData() {
        // The second argument is the picker's own root view, while the library passes the view
        // last handed to show(View).
        if (listener != null) listener.onTimeSelect(calendar.getTime(), root);
    }
}
