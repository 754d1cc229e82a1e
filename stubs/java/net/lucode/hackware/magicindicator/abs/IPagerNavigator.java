// Stand-in for MagicIndicator's IPagerNavigator: the view a MagicIndicator shows, told of the pager's page changes.
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's interface also declares onDetachFromMagicIndicator; this stub leaves it out.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the navigator is placed in its MagicIndicator: it builds its views here. */
    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}
