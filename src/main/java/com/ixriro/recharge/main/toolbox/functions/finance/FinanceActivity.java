/*
 * Shows four finance pages as tabs: interest, principal, power and energy. onCreate finds the
 * pager and tab strip, gives the pager a SectionsAdapter and attaches a TabMediator. Both receive
 * the same title array and the same index 1, and the mediator also gets the icon array, which
 * lines up with the titles by position.
 */
package com.ixriro.recharge.main.toolbox.functions.finance;

import base.BaseActivity;

import pager.SectionsAdapter;
import pager.TabConfig;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ixriro.recharge.R;

import tabs.TabMediator;

public class FinanceActivity extends BaseActivity {
	
	/**
	 * Set to 0 by the static block below.
	 */
	public static final int DEFAULT_POSITION;
	
	static {
		DEFAULT_POSITION = 0;
	}
	
	@Override
	public final void setContentLayout() {
		setContentView(R.layout.activity_finance);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager2 viewPager = findViewById(R.id.pager);
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		String[] tabTitles = new String[] {
				getString(R.string.label_interest),
				getString(R.string.label_principal),
				getString(R.string.label_power),
				getString(R.string.label_energy),
		};
		// There are four icons in the same order as the four titles, one for each tab.
		final int[] tabIcons = new int[] {
				R.drawable.bank,
				R.drawable.square_root,
				R.drawable.lightning,
				R.drawable.lantern,
		};
		viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager(), getLifecycle(), tabTitles, 1));
		// Mediator to determine what happens when tabs change.
		TabMediator mediator = new TabMediator(tabLayout, viewPager,
				new TabConfig(1, tabTitles, tabIcons));
		mediator.attach();
	}
	
}
