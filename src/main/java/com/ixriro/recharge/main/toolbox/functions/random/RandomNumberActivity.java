/*
 * Shows random-number and lottery pages as two tabs. onCreate finds the pager and tab strip, gives
 * the pager a SectionsAdapter and attaches a TabMediator. Both are built with the same titles and
 * the same index 3, and the mediator also receives the icons that line up with those titles by
 * position.
 */
package com.ixriro.recharge.main.toolbox.functions.random;

import base.BaseActivity;

import pager.SectionsAdapter;
import pager.TabConfig;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ixriro.recharge.R;

import tabs.TabMediator;

public class RandomNumberActivity extends BaseActivity {
	
	/**
	 * Set to 0 by the static block below.
	 */
	public static final int DEFAULT_POSITION;
	
	static {
		DEFAULT_POSITION = 0;
	}
	
	@Override
	public final void setContentLayout() {
		setContentView(R.layout.activity_random_number);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager2 viewPager = findViewById(R.id.pager);
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		String[] tabTitles = new String[] {
				getString(R.string.label_random_numbers),
				getString(R.string.label_lottery),
		};
		// The balls icon goes with the random-numbers tab and the single-ball icon with the
		// lottery tab, by position.
		final int[] tabIcons = new int[] {
				R.drawable.balls,
				R.drawable.one_ball,
		};
		viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager(), getLifecycle(), tabTitles, 3));
		// Mediator to determine what happens when tabs change.
		TabMediator mediator = new TabMediator(tabLayout, viewPager,
				new TabConfig(3, tabTitles, tabIcons));
		mediator.attach();
	}
	
}
