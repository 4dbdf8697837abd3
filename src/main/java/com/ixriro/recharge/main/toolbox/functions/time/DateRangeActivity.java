/*
 * Shows the date range and date offset pages in a ViewPager2 under matching tabs; the
 * SectionsAdapter and the mediator's TabConfig share index 4 and one title array, which keeps each
 * tab paired with its page.
 */
package com.ixriro.recharge.main.toolbox.functions.time;

import base.BaseActivity;

import pager.SectionsAdapter;
import pager.TabConfig;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ixriro.recharge.R;

import tabs.TabMediator;

/** Date range and date offset pages (SectionsAdapter index 4). */
public class DateRangeActivity extends BaseActivity {
	
	@Override
	public final void setContentLayout() {
		setContentView(R.layout.activity_date_range);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Sets the layout via setContentLayout and loads preferences first, so findViewById below
		// finds the pager and tabs.
		super.onCreate(savedInstanceState);
		ViewPager2 viewPager = findViewById(R.id.pager);
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		String[] tabTitles = new String[] {
				getString(R.string.tab_date_range),
				getString(R.string.tab_date_offset),
		};
		// Same length and order as tabTitles.
		final int[] tabIcons = new int[] {
				R.drawable.date_range_icon,
				R.drawable.date_offset_icon,
		};
		// Index 4 here is kept equal to the one given to TabConfig below.
		viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager(), getLifecycle(), tabTitles, 4));
		// Mediator to determine what happens when tabs change.
		TabMediator mediator = new TabMediator(tabLayout, viewPager,
				new TabConfig(4, tabTitles, tabIcons));
		// Attached only after the pager's adapter is set and the config built.
		mediator.attach();
	}
	
}
