// Stand-in for the face/OCR SDK's CwImageAngle (lansatec.live.define): a numbered image setting.
package lansatec.live.define;

public class CwImageAngle {
    public final int value;

    public CwImageAngle(int value) {
        this.value = value;
    }
}
