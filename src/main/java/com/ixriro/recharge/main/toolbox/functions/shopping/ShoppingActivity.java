/*
 * Shows the percentage and ratio pages in a ViewPager2 under matching tabs: the pager's
 * SectionsAdapter and the TabConfig given to the TabMediator both get index 5 and the same titles,
 * so pages and tabs line up.
 */
package com.ixriro.recharge.main.toolbox.functions.shopping;

import base.BaseActivity;

import pager.SectionsAdapter;
import pager.TabConfig;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ixriro.recharge.R;

import tabs.TabMediator;

/** Percentage and ratio pages (SectionsAdapter index 5). */
public class ShoppingActivity extends BaseActivity {
	
	@Override
	public final void setContentLayout() {
		setContentView(R.layout.activity_shopping);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// BaseActivity.onCreate runs setContentLayout first, so the pager and tab views exist for
		// the lookups below.
		super.onCreate(savedInstanceState);
		ViewPager2 viewPager = findViewById(R.id.pager);
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		String[] tabTitles = new String[] {
				getString(R.string.tab_percentage),
				getString(R.string.tab_ratio),
		};
		// Same length and order as tabTitles.
		final int[] tabIcons = new int[] {
				R.drawable.percentage_icon,
				R.drawable.ratio_icon,
		};
		// Index 5 here is kept equal to the one given to TabConfig below.
		viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager(), getLifecycle(), tabTitles, 5));
		// Mediator to determine what happens when tabs change.
		TabMediator mediator = new TabMediator(tabLayout, viewPager,
				new TabConfig(5, tabTitles, tabIcons));
		// Called last, once the pager has its adapter and the config is built.
		mediator.attach();
	}
	
}
