/*
 * Feeds a ViewPager2 one fragment per title, choosing the fragment class from the host activity's
 * index and the page position. The page count comes only from titles, so the titles array must
 * match the pages each index branch expects.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.calc.ChartFragment;
import app.calc.GrowthRateFragment;
import app.calc.InterestFragment;
import app.calc.LoanFragment;
import app.datepicker.DateOffsetDialogFragment;
import app.datepicker.DateRangeFragment;
import calculator.PercentageFragment;
import calculator.RatioFragment;
import equation.LinearEquationFragment;
import equation.QuadraticEquationFragment;
import factor.FractionFragment;
import factor.PrimeFragment;
import random.LotteryFragment;
import random.RandomNumberFragment;

/**
 * One page per title. index names the activity: 0 equations, 1 finance, 2 fractions, 3 random
 * numbers, 4 date range, 5 shopping.
 */
public final class SectionsAdapter extends FragmentStateAdapter {
  private final String[] titles;
  private final int index;

  public SectionsAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String[] titles, int index) {
    super(fragmentManager, lifecycle);
    this.titles = titles;
    this.index = index;
  }

  @Override
  public int getItemCount() {
    return this.titles.length;
  }

  @Override
  public Fragment createFragment(int position) {
    // Each call builds a new fragment; FragmentStateAdapter calls this for every page it needs.
    switch (this.index) {
      case 0:
        // Any position other than 0 gives the quadratic page.
        return position == 0 ? new LinearEquationFragment() : new QuadraticEquationFragment();
      case 1:
        switch (position) {
          case 0:
            return new InterestFragment();
          case 1:
            return new LoanFragment();
          case 2:
            return new ChartFragment();
          default:
            // Every position from 3 up gives the growth-rate page; e.g. with five titles it shows
            // at positions 3 and 4.
            return new GrowthRateFragment();
        }
      case 2:
        switch (position) {
          case 0:
            return new FractionFragment();
          case 1:
            return new PrimeFragment();
          // Every position from 2 up gives the ratio page.
          default:
            return new RatioFragment();
        }
      case 3:
        return position == 0 ? new RandomNumberFragment() : new LotteryFragment();
      case 4:
        return position == 0 ? new DateRangeFragment() : new DateOffsetDialogFragment();
      // Index 5, and any index not listed above, lands here, showing percentage and then ratio.
      default:
        return position == 0 ? new PercentageFragment() : new RatioFragment();
    }
  }
}
