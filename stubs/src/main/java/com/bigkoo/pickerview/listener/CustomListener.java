// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: wires the views of
// the picker's custom layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
