package com.ixriro.recharge.main.toolbox.functions.time;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixriro.recharge.R;

import base.BaseActivity;
import pager.SectionsAdapter;
import pager.TabConfig;
import tabs.TabMediator;

/** Date range and date offset pages (SectionsAdapter index 4). */
public class DateRangeActivity extends BaseActivity {

    @Override
    public final void setContentLayout() {
        setContentView(R.layout.activity_date_range);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager2 viewPager = findViewById(R.id.pager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        String[] tabTitles = {getString(R.string.tab_date_range), getString(R.string.tab_date_offset)};
        int[] tabIcons = {R.drawable.date_range_icon, R.drawable.date_offset_icon};
        viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager(), getLifecycle(), tabTitles, 4));
        new TabMediator(tabLayout, viewPager, new TabConfig(4, tabTitles, tabIcons)).attach();
    }
}
