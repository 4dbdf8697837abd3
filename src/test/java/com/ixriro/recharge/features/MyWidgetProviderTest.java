/*
 * Creates one app widget from MyWidgetProvider through Robolectric's AppWidgetManager shadow,
 * clicks every shortcut in its layout and checks which activity each one starts. IDS and SCREENS
 * are parallel arrays: entry i of one goes with entry i of the other, so both must change
 * together. A final direct broadcast checks that onReceive also opens the currency screen for that
 * action string.
 */
package com.ixriro.recharge.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ixriro.recharge.R;
import com.ixriro.recharge.main.MainActivity;
import com.ixriro.recharge.main.toolbox.functions.algebra.StatisticsActivity;
import com.ixriro.recharge.main.toolbox.functions.compass.Compass;
import com.ixriro.recharge.main.toolbox.functions.converter.UnitActivity;
import com.ixriro.recharge.main.toolbox.functions.currency.CurrencyActivity;
import com.ixriro.recharge.main.toolbox.functions.finance.FinanceActivity;
import com.ixriro.recharge.main.toolbox.functions.shopping.ShoppingActivity;
import com.ixriro.recharge.main.toolbox.functions.time.DateRangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWidgetProviderTest {
    /**
     * Order matters: shortcut_scan goes with MainActivity and shortcut_rate with ShoppingActivity.
     */
    private static final int[] IDS = {R.id.shortcut_scan, R.id.shortcut_statistics, R.id.shortcut_unit,
            R.id.shortcut_currency, R.id.shortcut_date_range, R.id.shortcut_rate, R.id.shortcut_compass, R.id.shortcut_finance};
    private static final Class<?>[] SCREENS = {MainActivity.class, StatisticsActivity.class, UnitActivity.class,
            CurrencyActivity.class, DateRangeActivity.class, ShoppingActivity.class, Compass.class, FinanceActivity.class};

    @Test
    public void eachShortcutOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The widget is created and its layout inflated, so the shortcut views can be found and
        // clicked.
        int widgetId = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget_layout);
        View widget = shadowOf(manager).getViewFor(widgetId);
        for (int i = 0; i < IDS.length; i++) {
            widget.findViewById(IDS[i]).performClick();
            // getNextStartedActivity takes the oldest started intent off the queue, so each click
            // must start exactly one activity for later entries to line up.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
        }
        // The action is sent straight to onReceive, not through a widget click.
        new MyWidgetProvider().onReceive(app, new Intent("com.ixriro.recharge.exchange.CurrencyActivity"));
        assertEquals(CurrencyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
