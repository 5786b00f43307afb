// Stand-in for the face/OCR SDK's CwBaseActivity (cn.lansatec.libproject.base): the SDK screens' base.
package cn.lansatec.libproject.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public class CwBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!hasActionBar()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    protected boolean hasActionBar() {
        return true;
    }

    protected Context getContext() {
        return this;
    }
}
