// Stand-in for the face/OCR SDK's OcrActivity (cn.lansatec.libproject), the card-reading screen. The
// licence check always refuses here, so it reads nothing and closes at once.
package cn.lansatec.libproject;

import android.os.Bundle;

import cn.lansatec.libproject.base.CwBaseActivity;

public class OcrActivity extends CwBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
