/*
 * A home-screen widget with eight shortcuts that each open one activity. onUpdate builds the same
 * RemoteViews for every widget id and gives each shortcut a PendingIntent that names its activity
 * class and an action string. onReceive maps the same action strings to the same activities and
 * starts them, so the two tables must list matching pairs.
 */
package com.ixriro.recharge.features;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.ixriro.recharge.R;
import com.ixriro.recharge.main.MainActivity;
import com.ixriro.recharge.main.toolbox.functions.algebra.StatisticsActivity;
import com.ixriro.recharge.main.toolbox.functions.compass.Compass;
import com.ixriro.recharge.main.toolbox.functions.converter.UnitActivity;
import com.ixriro.recharge.main.toolbox.functions.currency.CurrencyActivity;
import com.ixriro.recharge.main.toolbox.functions.finance.FinanceActivity;
import com.ixriro.recharge.main.toolbox.functions.shopping.ShoppingActivity;
import com.ixriro.recharge.main.toolbox.functions.time.DateRangeActivity;

public class MyWidgetProvider extends AppWidgetProvider {
    /**
     * All shortcuts use request code 0. Their PendingIntents still stay distinct because the
     * intents differ in component and action. FLAG_IMMUTABLE stops the widget host from filling in
     * or changing the intent.
     */
    public static void setClickIntent(Context context, RemoteViews views, int viewId, Class<?> activityClass, String action) {
        Intent intent = new Intent(context, activityClass);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(viewId, pendingIntent);
    }

    /**
     * The context here is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed for startActivity
     * to succeed.
     */
    public static void launchActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The superclass call comes first so that widget broadcasts still reach onUpdate. Any
        // action that matches none of the branches below starts nothing.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.ixriro.recharge.main.MainActivity".equals(action)) {
            launchActivity(context, MainActivity.class);
        } else if ("com.ixriro.recharge.main.toolbox.functions.algebra.StatisticsActivity".equals(action)) {
            launchActivity(context, StatisticsActivity.class);
        } else if ("com.ixriro.recharge.main.toolbox.functions.converter.UnitActivity".equals(action)) {
            launchActivity(context, UnitActivity.class);
        } else if ("com.ixriro.recharge.exchange.CurrencyActivity".equals(action)) {
            launchActivity(context, CurrencyActivity.class);
        } else if ("com.ixriro.recharge.main.toolbox.functions.time.DateRangeActivity".equals(action)) {
            launchActivity(context, DateRangeActivity.class);
        } else if ("com.ixriro.recharge.main.toolbox.functions.shopping.ShoppingActivity".equals(action)) {
            launchActivity(context, ShoppingActivity.class);
        } else if ("com.ixriro.recharge.main.toolbox.functions.compass.Compass".equals(action)) {
            launchActivity(context, Compass.class);
        } else if ("com.ixriro.recharge.main.toolbox.functions.finance.FinanceActivity".equals(action)) {
            launchActivity(context, FinanceActivity.class);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            setClickIntent(context, views, R.id.shortcut_scan, MainActivity.class, "com.ixriro.recharge.main.MainActivity");
            setClickIntent(context, views, R.id.shortcut_statistics, StatisticsActivity.class,
                    "com.ixriro.recharge.main.toolbox.functions.algebra.StatisticsActivity");
            setClickIntent(context, views, R.id.shortcut_unit, UnitActivity.class,
                    "com.ixriro.recharge.main.toolbox.functions.converter.UnitActivity");
            setClickIntent(context, views, R.id.shortcut_currency, CurrencyActivity.class,
                    "com.ixriro.recharge.exchange.CurrencyActivity");
            setClickIntent(context, views, R.id.shortcut_date_range, DateRangeActivity.class,
                    "com.ixriro.recharge.main.toolbox.functions.time.DateRangeActivity");
            setClickIntent(context, views, R.id.shortcut_rate, ShoppingActivity.class,
                    "com.ixriro.recharge.main.toolbox.functions.shopping.ShoppingActivity");
            setClickIntent(context, views, R.id.shortcut_compass, Compass.class,
                    "com.ixriro.recharge.main.toolbox.functions.compass.Compass");
            setClickIntent(context, views, R.id.shortcut_finance, FinanceActivity.class,
                    "com.ixriro.recharge.main.toolbox.functions.finance.FinanceActivity");
            // The views have no effect until they are pushed to the widget host here.
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }
}
