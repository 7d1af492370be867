// Stand-in for MagicIndicator's IPagerIndicator (a view marking the selected tab).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
