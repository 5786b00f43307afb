// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: told each time the
// date wheels change.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
