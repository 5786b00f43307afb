// Stand-in for the face/OCR SDK's FaceClipSdk (cn.lansatec.libproject.sdk). The licence check always
// refuses, so it never starts and clips no face.
package cn.lansatec.libproject.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import lansatec.live.struct.CwImage;

public class FaceClipSdk {

    public boolean cwInit(Context context, String licence) {
        return false;
    }

    public Bitmap[] cwClipFace(CwImage image, Bitmap bitmap, int faceCount, float widthScale, float heightScale) {
        return null;
    }

    public void cwRelease() {
    }
}
