// Stand-in for the face/OCR SDK's CwImage (lansatec.live.struct): an image handed to the SDK.
package lansatec.live.struct;

import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;

public class CwImage {
    public CwImageFormat format;
    public CwImageMirror mirror;
    public CwImageAngle angle;
    public int width;
    public int height;
    public byte[] data;
    public int dataLen;
    public int coordMap;
    public int stageflag;
}
