// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: how an outside Activity
// would be adapted (by width or height, against a design size in dp).
package me.jessyan.autosize.external;

public class ExternalAdaptInfo {
    private final boolean isBaseOnWidth;
    private final float sizeInDp;

    public ExternalAdaptInfo(boolean isBaseOnWidth, float sizeInDp) {
        this.isBaseOnWidth = isBaseOnWidth;
        this.sizeInDp = sizeInDp;
    }
}
