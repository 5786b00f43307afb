// Stand-in for the face/OCR SDK's LoggerUtil (cn.lansatec.util).
package cn.lansatec.util;

import android.util.Log;

public class LoggerUtil {
    private static final String TAG = "CwSdk";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
