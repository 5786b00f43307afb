// Stand-in for the face/OCR SDK's MacaoIdcardSdk (cn.lansatec.sdk.sdk.macao). The licence check always
// refuses, so it never starts, finds no card (result -1) and reads nothing.
package cn.lansatec.sdk.sdk.macao;

import android.content.Context;

import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo;
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo;

public class MacaoIdcardSdk {

    public boolean cwInit(Context context, String licence) {
        return false;
    }

    public MacaoCaptureInfo detectMacaoIdcard(byte[] data, int width, int height, int pixelFormat, int cardType,
                                              float threshold) {
        return new MacaoCaptureInfo(-1, 0);
    }

    public MacaoIdcardInfo recogMacaoIdcard(MacaoCaptureInfo captureInfo) {
        return new MacaoIdcardInfo();
    }

    public void cwRelease() {
    }
}
