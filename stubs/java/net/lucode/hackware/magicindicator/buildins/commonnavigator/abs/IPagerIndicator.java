// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): the view drawn
// under the titles that follows the pager; titles is the row of title views.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    void onPageScrolled(ViewGroup titles, int position, float positionOffset);
}
