// Stand-in for the face/OCR SDK's ImgUtil (cn.lansatec.util).
package cn.lansatec.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class ImgUtil {

    /** Turns a YUV frame (an ImageFormat such as NV21) into a bitmap, through JPEG at the given quality. */
    public static Bitmap yuv2Img(byte[] data, int format, int width, int height, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(data, format, width, height, null).compressToJpeg(new Rect(0, 0, width, height), quality, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
