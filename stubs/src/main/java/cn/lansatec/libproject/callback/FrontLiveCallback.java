// Stand-in for the face/OCR SDK's FrontLiveCallback (cn.lansatec.libproject.callback). The app only
// passes it on, so it has no member here.
package cn.lansatec.libproject.callback;

public interface FrontLiveCallback {
}
