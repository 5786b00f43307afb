// Stand-in for the face/OCR SDK's CwOcrConfig (cn.lansatec.libproject.config): the settings of a card
// reading. The app sets none, so each reads as its default.
package cn.lansatec.libproject.config;

import cn.lansatec.libproject.callback.MacaoIdCardOcrResultCallback;

public class CwOcrConfig {
    private int cardType;
    private float captureScorce;
    private boolean onlineRecog;
    private String licence;
    private MacaoIdCardOcrResultCallback macaoIdCardOcrResultCallback;

    public int getCardType() {
        return cardType;
    }

    public float getCaptureScorce() {
        return captureScorce;
    }

    public boolean isOnlineRecog() {
        return onlineRecog;
    }

    public String getLicence() {
        return licence;
    }

    public MacaoIdCardOcrResultCallback getMacaoIdCardOcrResultCallback() {
        return macaoIdCardOcrResultCallback;
    }
}
