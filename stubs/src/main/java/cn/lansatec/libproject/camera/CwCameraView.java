// Stand-in for the face/OCR SDK's CwCameraView (cn.lansatec.libproject.camera), a camera preview used in
// layouts. There is no camera device here: start and stop report the camera opened and closed, and no
// preview frame ever comes.
package cn.lansatec.libproject.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CwCameraView extends FrameLayout {
    private final List<Callback> callbacks = new ArrayList<>();

    public CwCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void start() {
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraClosed(this);
        }
    }

    public void focus() {
    }

    public abstract static class Callback {

        public void onCameraOpened(CwCameraView cameraView) {
        }

        public void onCameraClosed(CwCameraView cameraView) {
        }

        public void onPreviewFrame(CwCameraView cameraView, byte[] data, int width, int height, int pixelFormat,
                                   int displayOrientation, int tapXPercent) {
        }
    }
}
