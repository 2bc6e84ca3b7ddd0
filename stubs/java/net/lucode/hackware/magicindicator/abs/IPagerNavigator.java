// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
// the members this app calls, written from its callers.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows: it hears the pages' scroll state.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
