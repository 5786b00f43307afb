// Stand-in for the face/OCR SDK's PermissionUtil (cn.lansatec.util).
package cn.lansatec.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    /** Whether every permission is granted. */
    public static boolean checkPremissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
