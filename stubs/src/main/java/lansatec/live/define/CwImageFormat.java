// Stand-in for the face/OCR SDK's CwImageFormat (lansatec.live.define): a numbered image setting.
package lansatec.live.define;

public class CwImageFormat {
    public final int value;

    public CwImageFormat(int value) {
        this.value = value;
    }
}
