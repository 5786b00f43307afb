// Stand-in for the face/OCR SDK's MacaoCaptureInfo (cn.lansatec.sdk.entity.macao): the outcome of
// looking for a card in a frame (result 0 is found) and its score.
package cn.lansatec.sdk.entity.macao;

public class MacaoCaptureInfo {
    private final int result;
    private final float score;

    public MacaoCaptureInfo(int result, float score) {
        this.result = result;
        this.score = score;
    }

    public int getResult() {
        return result;
    }

    public float getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "MacaoCaptureInfo{result=" + result + ", score=" + score + "}";
    }
}
