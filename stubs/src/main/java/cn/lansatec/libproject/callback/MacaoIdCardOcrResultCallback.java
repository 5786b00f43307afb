// Stand-in for the face/OCR SDK's MacaoIdCardOcrResultCallback (cn.lansatec.libproject.callback): the
// outcome of reading a Macao identity card.
package cn.lansatec.libproject.callback;

import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo;
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo;

public interface MacaoIdCardOcrResultCallback {

    void onRecog(MacaoIdcardInfo idcardInfo, MacaoCaptureInfo captureInfo);

    void onUserCancel();

    void onFail(int errorCode);
}
