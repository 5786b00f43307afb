// Stand-in for the face/OCR SDK's Util (cn.lansatec.util).
package cn.lansatec.util;

public class Util {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
