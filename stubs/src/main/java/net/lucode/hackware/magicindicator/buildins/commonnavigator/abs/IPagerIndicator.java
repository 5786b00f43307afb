// Stands in for MagicIndicator's IPagerIndicator (library not served): the mark under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageSelected(int position);

    /** The horizontal extent of every title, in title order, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
