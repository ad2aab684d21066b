// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a title view of
// the tab strip (implemented by views). onEnter/onLeave give how far a swipe has moved towards
// (enter) or away from (leave) this title, 0..1.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent);

    void onLeave(int index, int totalCount, float leavePercent);
}
