/*
 * Reacts to tab selection in one of two ways, chosen by the kind fixed at construction. Kind 0
 * casts the target to UnitActivity, sets its category, saves the tab index and clears its unit and
 * value fields. Any other kind casts the target to ViewPager2 and pages to the tab.
 */
package app.converter;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.ixriro.recharge.main.toolbox.functions.converter.UnitActivity;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
  public final int kind;
  public final KeyEvent.Callback target;

  public TabSelectionListener(KeyEvent.Callback callback, int kind) {
    this.kind = kind;
    this.target = callback;
  }

  @Override // TabLayout.OnTabSelectedListener
  public final void onTabSelected(TabLayout.Tab tab) {
    switch (kind) {
      case 0 -> {
        // Categories count from one, so the first tab at position 0 selects category 1, while the
        // saved preference keeps the zero-based position.
        int position = tab.getPosition() + 1;
        UnitActivity unitActivity = (UnitActivity) target;
        unitActivity.selectedCategory = position;
        SharedPreferences.Editor editor = unitActivity.preferences.edit();
        editor.putInt("selectedTab", tab.getPosition());
        editor.apply();
        // Empties both unit labels, the input and the result, so the new category starts with no
        // units chosen.
        unitActivity.fromUnitView.setText("");
        unitActivity.toUnitView.setText("");
        unitActivity.inputView.setText("");
        unitActivity.currentValue = "";
        unitActivity.outputView.setText("");
      }
      default -> {
        ((ViewPager2) target).setCurrentItem(tab.getPosition(), true);
      }
    }
  }

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {}

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {}
}
