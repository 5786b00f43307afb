// Stands in for MagicIndicator's PositionData (library not served): where one tab title sits in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;

    public float centerX() {
        return (mLeft + mRight) / 2f;
    }
}
