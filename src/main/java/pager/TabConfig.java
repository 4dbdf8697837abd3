/*
 * Labels the tabs that a TabLayoutMediator creates, taking the text and icon for each tab from two
 * parallel arrays at that tab's position.
 */
package pager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Gives the tab at each position its title and icon. index is the SectionsAdapter index of the
 * same activity; every activity's tabs are set up alike.
 */
public final class TabConfig implements TabLayoutMediator.TabConfigurationStrategy {
  private final String[] titles;
  private final int[] icons;

  public TabConfig(int index, String[] titles, int[] icons) {
    this.titles = titles;
    this.icons = icons;
  }

  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    tab.setText(this.titles[position]);
    // Both arrays must be at least as long as the tab count, or the lookup throws
    // ArrayIndexOutOfBoundsException; icons holds drawable resource ids.
    tab.setIcon(this.icons[position]);
  }
}
