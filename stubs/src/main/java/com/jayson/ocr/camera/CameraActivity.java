// Stand-in for the OCR camera screen (com.jayson.ocr.camera), which no registry serves: there is no camera
// here, so it closes at once with RESULT_CANCELED.
package com.jayson.ocr.camera;

import android.app.Activity;
import android.os.Bundle;

public class CameraActivity extends Activity {
    public static final String KEY_CONTENT_TYPE = "contentType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
