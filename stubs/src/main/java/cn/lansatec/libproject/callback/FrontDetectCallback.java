// Stand-in for the face/OCR SDK's FrontDetectCallback (cn.lansatec.libproject.callback): the outcome of
// live detection.
package cn.lansatec.libproject.callback;

import cn.lansatec.libproject.entity.LiveInfo;

public interface FrontDetectCallback {

    void onLivenessSuccess(LiveInfo liveInfo);

    void onLivenessFail(int errorCode);

    void onLivenessCancel(int resultCode);
}
