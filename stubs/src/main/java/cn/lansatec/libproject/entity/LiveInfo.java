// Stand-in for the face/OCR SDK's LiveInfo (cn.lansatec.libproject.entity): what a passed live
// detection hands over.
package cn.lansatec.libproject.entity;

public class LiveInfo {
    private final String hackParams;

    public LiveInfo(String hackParams) {
        this.hackParams = hackParams;
    }

    public String getHackParams() {
        return hackParams;
    }
}
