/*
 * Shows quadratic and cubic equation pages as two tabs, whose titles and icons come from two
 * parallel arrays. onCreate finds the pager and tab strip in the layout, gives the pager a
 * SectionsAdapter and then attaches a TabMediator. Both are built from the same titles and the
 * same index 0, so tabs and pages stay in step.
 */
package com.ixriro.recharge.main.toolbox.functions.equation;

import base.BaseActivity;

import pager.SectionsAdapter;
import pager.TabConfig;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.ixriro.recharge.R;

import tabs.TabMediator;

public class EquationActivity extends BaseActivity {
	
	/**
	 * Set to 0 by the static block below.
	 */
	public static final int DEFAULT_POSITION;
	
	static {
		DEFAULT_POSITION = 0;
	}
	
	@Override
	public final void setContentLayout() {
		setContentView(R.layout.activity_equation);
	}
	
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager2 viewPager = findViewById(R.id.pager);
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		String[] tabTitles = new String[] {
				getString(R.string.label_principal_quad),
				getString(R.string.label_principal_cubic),
		};
		// Each icon is paired by position with the title at the same index in tabTitles.
		final int[] tabIcons = new int[] {
				R.drawable.square,
				R.drawable.cubed,
		};
		viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager(), getLifecycle(), tabTitles, 0));
		// Mediator to determine what happens when tabs change.
		TabMediator mediator = new TabMediator(tabLayout, viewPager,
				new TabConfig(0, tabTitles, tabIcons));
		mediator.attach();
	}
	
}
