// Stand-in for MagicIndicator's IPagerIndicator: the mark under the selected tab, told which tab is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Only onPageSelected; the library's interface also gets scroll and position callbacks.
 */
public interface IPagerIndicator {

    void onPageSelected(int position);
}
