// Stands in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectChangeListener (not served): told the
// date shown whenever the wheels of a time picker move.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
