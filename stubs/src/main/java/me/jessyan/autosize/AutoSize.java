// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: no screen rescaling is done.
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {
    /** Nothing to set up: this stand-in does not rescale. */
    public static void initCompatMultiProcess(Context context) {
    }
}
