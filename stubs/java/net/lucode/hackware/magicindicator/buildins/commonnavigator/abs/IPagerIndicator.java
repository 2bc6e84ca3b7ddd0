// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
// the members this app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The mark under the selected title of a CommonNavigator.
 */
public interface IPagerIndicator {
    void onPageSelected(int position);
}
