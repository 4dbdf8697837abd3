/*
 * Calls MyApplication.onCreate on Robolectric's application after writing default shared
 * preferences, and checks its side effects. themeSetting sets the default night mode, and "split"
 * true loads activity-embedding rules from XML into SplitRulesStore and passes them to its
 * callback. The last test builds a MyApplication on a context whose Resources return a hand-made
 * parser for any XML, to reach the loader's refusal of a filter that sits outside any rule.
 */
package com.ixriro.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import androidx.appcompat.app.AppCompatDelegate;

import embedding.ActivityFilter;
import embedding.ActivityRule;
import embedding.SplitPairFilter;
import embedding.SplitPairRule;
import embedding.SplitPlaceholderRule;
import embedding.SplitRulesLoader;
import embedding.SplitRulesStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes to the "<package>_preferences" file that PreferenceManager's default preferences use,
     * with commit so onCreate reads the value. Any non-Integer value is cast to Boolean.
     */
    private void save(String key, Object value) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putBoolean(key, (Boolean) value);
        }
        editor.commit();
    }

    @Test
    public void savedThemeSettingSetsNightMode() {
        // The same application object is used each time: 1 must give MODE_NIGHT_YES and 0
        // MODE_NIGHT_NO.
        save("themeSetting", 1);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        save("themeSetting", 0);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void splitOnRegistersTheRulesOfTheXmlAndTellsTheCallback() {
        SplitRulesStore store = SplitRulesLoader.getStore(app);
        List<Set> told = new ArrayList<>();
        // The callback is set before onCreate so that it hears the first registration.
        store.callback = told::add;
        save("split", true);
        app.onCreate();

        Set rules = store.registry.registered;
        // The XML yields three rules: one split pair, one activity rule and one placeholder.
        assertEquals(3, rules.size());
        // The callback receives the same set that was registered.
        assertEquals(rules, told.get(0));
        for (Object rule : rules) {
            if (rule instanceof SplitPairRule) {
                SplitPairRule pair = (SplitPairRule) rule;
                assertEquals("main_tools", pair.tag);
                // The delta is 0, so the ratio must be exactly 0.4f.
                assertEquals(0.4f, pair.defaultAttributes.splitType.ratio, 0f);
                SplitPairFilter filter = (SplitPairFilter) pair.filters.iterator().next();
                assertEquals("com.ixriro.recharge.main.MainActivity", filter.primaryActivityName.getClassName());
            } else if (rule instanceof ActivityRule) {
                ActivityRule activityRule = (ActivityRule) rule;
                assertTrue(activityRule.alwaysExpand);
                ActivityFilter filter = (ActivityFilter) activityRule.filters.iterator().next();
                assertEquals("com.ixriro.recharge.main.toolbox.functions.compass.Compass", filter.componentName.getClassName());
            } else {
                SplitPlaceholderRule placeholder = (SplitPlaceholderRule) rule;
                assertEquals("com.ixriro.recharge.main.toolbox.functions.bmi.BMIActivity",
                        placeholder.placeholderIntent.getComponent().getClassName());
                assertEquals(1, placeholder.filters.size());
            }
        }
    }

    @Test
    public void orphanedFilterIsRefused() throws Exception {
        XmlPullParser plain = Xml.newPullParser();
        plain.setInput(new StringReader("<split-config><ActivityFilter/></split-config>"));
        // XmlResourceParser is an interface, so a dynamic proxy forwards each call to a plain pull
        // parser reading the string above.
        XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{XmlResourceParser.class}, (proxy, method, args) -> method.invoke(plain, args));
        Resources real = app.getResources();
        // getXml returns the same parser whatever id is asked for.
        Resources rules = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public XmlResourceParser getXml(int id) {
                return parser;
            }
        };
        // getApplicationContext returns the wrapper itself, so code that goes through the
        // application context still gets the replaced resources.
        ContextWrapper context = new ContextWrapper(app.getBaseContext()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Resources getResources() {
                return rules;
            }
        };
        MyApplication start = new MyApplication() {
            {
                // attachBaseContext is protected, so it is called from an instance initializer of
                // the anonymous subclass, before onCreate runs.
                attachBaseContext(context);
            }
        };
        save("split", true);
        // With split on, onCreate reads the rules XML and must fail on a filter with no enclosing
        // rule.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, start::onCreate);
        assertEquals("Found orphaned ActivityFilter", refused.getMessage());
    }
}
