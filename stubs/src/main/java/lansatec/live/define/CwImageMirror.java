// Stand-in for the face/OCR SDK's CwImageMirror (lansatec.live.define): a numbered image setting.
package lansatec.live.define;

public class CwImageMirror {
    public final int value;

    public CwImageMirror(int value) {
        this.value = value;
    }
}
