// Stand-in for the face/OCR SDK's MainHandler (cn.lansatec.libproject): a handler on the main thread.
package cn.lansatec.libproject;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {

    public MainHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
