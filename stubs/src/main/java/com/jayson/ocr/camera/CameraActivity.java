// Stand-in for the ID-card camera screen (com.jayson.ocr.camera), a device that no registry serves: a plain camera
// that takes a picture at once. The scene it sees is the image file that the system property apt.camera.picture
// names; without it, a plain grey picture. It writes the picture as a JPEG to the outputFilePath it was given and
// returns OK with the content type it was given.
package com.jayson.ocr.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_CONTENT_TYPE = "contentType";
    /** The setting naming the image file the camera sees. */
    public static final String SCENE = "apt.camera.picture";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap picture = null;
        String scene = System.getProperty(SCENE);
        if (scene != null) {
            try (InputStream in = new FileInputStream(scene)) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                picture = null;
            }
        }
        if (picture == null) {
            picture = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.LTGRAY);
        }
        try (OutputStream out = new FileOutputStream(getIntent().getStringExtra("outputFilePath"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE)));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
