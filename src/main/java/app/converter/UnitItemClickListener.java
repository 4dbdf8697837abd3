/*
 * Handles a pick from a unit popup list. Depending on the primary flag, the chosen string becomes
 * the activity's source unit or its target unit and is shown in the matching view. The popup is
 * then closed.
 */
package app.converter;

import android.view.View;
import android.widget.AdapterView;

import com.ixriro.recharge.main.toolbox.functions.converter.UnitActivity;

import androidx.appcompat.widget.ListPopupWindow;

public final class UnitItemClickListener implements AdapterView.OnItemClickListener {
  public final UnitActivity activity;
  public final String[] items;
  public final boolean primary;
  public final ListPopupWindow dialog;

  public UnitItemClickListener(
    UnitActivity activity,
    boolean primary,
    String[] items,
    ListPopupWindow dialog
  ) {
    super();
    this.activity = activity;
    this.primary = primary;
    this.items = items;
    this.dialog = dialog;
  }

  @Override
  public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    String shown;
    String unit;
    activity.getClass();
    if (primary) {
      // The position indexes items directly, so items must be in the same order the popup lists
      // them.
      unit = items[position];
      activity.fromUnit = unit;
      shown = activity.fromUnit;
      activity.fromUnitView.setText(shown);
    } else {
      unit = items[position];
      activity.toUnit = unit;
      shown = activity.toUnit;
      activity.toUnitView.setText(shown);
    }
    // Closes the popup only after the unit has been stored and shown.
    dialog.dismiss();
  }
}
