/*
 * Starts the app on the calculator and its history and routes the options menu. The floating
 * window entry starts the FloatingWindow service once overlays are allowed, and every other entry
 * opens the activity at its order position in SCREENS. The fragments are added only on a fresh
 * start.
 */
package com.ixriro.recharge.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import about.AboutActivity;
import about.SettingsActivity;

import app.calculator.CalculatorFragment;
import app.calculator.HistoryFragment;

import com.ixriro.recharge.R;
import com.ixriro.recharge.features.FloatingWindow;
import com.ixriro.recharge.main.toolbox.functions.algebra.StatisticsActivity;
import com.ixriro.recharge.main.toolbox.functions.bmi.BMIActivity;
import com.ixriro.recharge.main.toolbox.functions.chinese.ChineseNumberConversionActivity;
import com.ixriro.recharge.main.toolbox.functions.compass.Compass;
import com.ixriro.recharge.main.toolbox.functions.converter.UnitActivity;
import com.ixriro.recharge.main.toolbox.functions.currency.CurrencyActivity;
import com.ixriro.recharge.main.toolbox.functions.equation.EquationActivity;
import com.ixriro.recharge.main.toolbox.functions.finance.FinanceActivity;
import com.ixriro.recharge.main.toolbox.functions.fraction.FractionActivity;
import com.ixriro.recharge.main.toolbox.functions.programmer.ProgrammerActivity;
import com.ixriro.recharge.main.toolbox.functions.random.RandomNumberActivity;
import com.ixriro.recharge.main.toolbox.functions.shopping.ShoppingActivity;
import com.ixriro.recharge.main.toolbox.functions.time.DateRangeActivity;

/** The launcher: the calculator above its history, and a menu that opens every other screen. */
public class MainActivity extends AppCompatActivity {
    /** The screen each menu entry opens, in the order of menu_main. */
    public static final Class<?>[] SCREENS = {
            StatisticsActivity.class, BMIActivity.class, ChineseNumberConversionActivity.class, ProgrammerActivity.class,
            Compass.class, EquationActivity.class, FinanceActivity.class, FractionActivity.class,
            RandomNumberActivity.class, UnitActivity.class, CurrencyActivity.class, DateRangeActivity.class,
            ShoppingActivity.class, AboutActivity.class, SettingsActivity.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores both fragments itself; replacing them again
        // would discard their restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.calculator_container, new CalculatorFragment())
                    .replace(R.id.history_container, new HistoryFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matched by id before the order lookup, so this entry never reaches SCREENS whatever its
        // order.
        if (item.getItemId() == R.id.floating_window) {
            // The floating calculator draws over other apps, which needs the overlay permission.
            if (Settings.canDrawOverlays(this)) {
                startService(new Intent(this, FloatingWindow.class));
            } else {
                // Opens this app's own overlay permission page, named by the package URI; the
                // service is not started, so the entry must be picked again after granting.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
            return true;
        }
        // The item's order from menu_main doubles as the SCREENS index: order 4 opens Compass,
        // order 14 SettingsActivity.
        int index = item.getOrder();
        if (index < SCREENS.length) {
            startActivity(new Intent(this, SCREENS[index]));
            return true;
        }
        // Orders of 15 or more are left to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
