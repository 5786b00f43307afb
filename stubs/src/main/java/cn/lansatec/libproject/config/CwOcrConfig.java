// Stand-in for the face/OCR SDK's CwOcrConfig (cn.lansatec.libproject.config): the settings of a card
// reading. The SDK's caller sets the card type, the licence and the result callback before
// Builder.startOcrActivity; the others read as their defaults.
package cn.lansatec.libproject.config;

import cn.lansatec.libproject.callback.MacaoIdCardOcrResultCallback;

public class CwOcrConfig {
    private int cardType;
    private float captureScorce;
    private boolean onlineRecog;
    private String licence;
    private MacaoIdCardOcrResultCallback macaoIdCardOcrResultCallback;

    public CwOcrConfig cardType(int cardType) {
        this.cardType = cardType;
        return this;
    }

    public CwOcrConfig licence(String licence) {
        this.licence = licence;
        return this;
    }

    public CwOcrConfig macaoIdCardOcrResultCallback(MacaoIdCardOcrResultCallback callback) {
        macaoIdCardOcrResultCallback = callback;
        return this;
    }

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
