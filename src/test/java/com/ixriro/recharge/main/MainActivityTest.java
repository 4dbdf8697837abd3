/*
 * Starts MainActivity from the package's launcher intent and checks its calculator and history
 * fragments and its options menu. The menu is built into a plain MenuBuilder and each item is
 * passed to onOptionsItemSelected. Each started activity is matched with MainActivity.SCREENS
 * through the item's order. The floating-window item is tried twice, before and after
 * ShadowSettings grants overlay permission.
 */
package com.ixriro.recharge.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.calculator.CalculatorFragment;
import app.calculator.HistoryFragment;

import com.ixriro.recharge.R;
import com.ixriro.recharge.features.FloatingWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixriro.recharge");
        // The manifest's launcher intent must point at MainActivity, and the activity is built
        // with that same intent.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsCalculatorAndHistory() {
        MainActivity activity = launch();
        assertNotNull(activity.findViewById(R.id.expression));
        assertNotNull(activity.findViewById(R.id.list_view));
        // Each container must hold exactly these fragment classes, not subclasses.
        assertEquals(CalculatorFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.calculator_container).getClass());
        assertEquals(HistoryFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.history_container).getClass());
    }

    @Test
    public void menuOpensEveryScreenAndTheFloatingWindow() {
        MainActivity activity = launch();
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // The floating-window item starts a settings screen or a service rather than a SCREENS
            // entry, so it is checked separately below.
            if (item.getItemId() != R.id.floating_window) {
                activity.onOptionsItemSelected(item);
                // An item's order is its index into SCREENS, so menu order values must stay in
                // step with that array.
                assertEquals(MainActivity.SCREENS[item.getOrder()].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
        MenuItem floating = menu.findItem(R.id.floating_window);
        activity.onOptionsItemSelected(floating);
        // Without overlay permission the item opens the overlay permission settings instead of
        // starting the service.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // This sets shadow state that is not part of the activity, granting permission for the
        // second tap.
        ShadowSettings.setCanDrawOverlays(true);
        activity.onOptionsItemSelected(floating);
        assertEquals(FloatingWindow.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
