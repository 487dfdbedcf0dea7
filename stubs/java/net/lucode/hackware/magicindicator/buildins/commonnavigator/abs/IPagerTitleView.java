// Replacement for MagicIndicator's title interface (the library isn't served by Maven Central).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty defaults for onLeave and onEnter, which are abstract in MagicIndicator.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    default void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    default void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
