// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: told before and after an
// Activity is adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
