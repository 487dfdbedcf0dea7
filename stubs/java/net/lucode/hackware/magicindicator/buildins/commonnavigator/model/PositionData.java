// Replacement for MagicIndicator's PositionData: where one title sits, for the indicator to draw.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Lacks the library's content bounds, height() and verticalCenter().
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
