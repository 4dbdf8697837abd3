package com.ixriro.recharge.main.toolbox.functions.shopping;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixriro.recharge.R;

import base.BaseActivity;
import pager.SectionsAdapter;
import pager.TabConfig;
import tabs.TabMediator;

/** Percentage and ratio pages (SectionsAdapter index 5). */
public class ShoppingActivity extends BaseActivity {

    @Override
    public final void setContentLayout() {
        setContentView(R.layout.activity_shopping);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 viewPager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        String[] tabTitles = {getString(R.string.tab_percentage), getString(R.string.tab_ratio)};
        int[] tabIcons = {R.drawable.percentage_icon, R.drawable.ratio_icon};
        viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager(), getLifecycle(), tabTitles, 5));
        new TabMediator(tabLayout, viewPager, new TabConfig(5, tabTitles, tabIcons)).attach();
    }
}
