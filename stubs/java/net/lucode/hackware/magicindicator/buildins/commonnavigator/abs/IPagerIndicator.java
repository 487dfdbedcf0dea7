// Replacement for MagicIndicator's indicator interface (the library isn't served by Maven
// Central): an indicator is a View drawn under the titles, told their positions and the pager's
// events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Empty default bodies here, while MagicIndicator leaves all four methods abstract.
 */
public interface IPagerIndicator {

    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    default void onPageSelected(int position) {
    }

    default void onPageScrollStateChanged(int state) {
    }

    default void onPositionDataProvide(List<PositionData> dataList) {
    }
}
