// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the mark
// under the current tab, told where the titles are and how far the pager has scrolled.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The titles' bounds in the navigator, in tab order. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
