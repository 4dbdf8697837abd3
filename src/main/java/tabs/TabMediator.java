/*
 * attach builds one tab per adapter item, selects the tab for the pager's current page, and then
 * links the two both ways: a tab listener drives the pager and this callback drives the tabs.
 * attach is meant to run once, after the pager has its adapter.
 */
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.converter.TabSelectionListener;

import pager.TabConfig;

/**
 * Keeps a TabLayout and a ViewPager2 in step: one tab per page, set up by the TabConfig; a
 * selected tab shows its page and a page swiped to selects its tab.
 */
public final class TabMediator extends ViewPager2.OnPageChangeCallback {
  private final TabLayout tabLayout;
  private final ViewPager2 viewPager;
  private final TabConfig config;

  public TabMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfig config) {
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.config = config;
  }

  public void attach() {
    // Read once, so tabs are not rebuilt when the adapter's item count changes later; a pager with
    // no adapter throws NullPointerException here.
    int count = this.viewPager.getAdapter().getItemCount();
    for (int position = 0; position < count; position++) {
      TabLayout.Tab tab = this.tabLayout.newTab();
      this.config.onConfigureTab(tab, position);
      // Added without selecting, and the listeners are attached only after this loop, so building
      // the tabs never moves the pager.
      this.tabLayout.addTab(tab, false);
    }
    this.tabLayout.selectTab(this.tabLayout.getTabAt(this.viewPager.getCurrentItem()));
    this.tabLayout.addOnTabSelectedListener(new TabSelectionListener(this.viewPager, 1));
    this.viewPager.registerOnPageChangeCallback(this);
  }

  @Override
  public void onPageSelected(int position) {
    this.tabLayout.selectTab(this.tabLayout.getTabAt(position));
  }
}
