/*
 * Sets up the application process when it starts: it applies the saved day/night theme choice, can
 * load activity-embedding split rules from an XML resource and register them, and installs a crash
 * handler for debuggable builds. Both the theme and the split steps read one private
 * SharedPreferences file. The split step walks the XML once, keeping the most recently opened
 * ActivityRule, SplitPairRule or SplitPlaceholderRule in a local variable. Each later filter tag
 * is attached to that open rule by rebuilding it, and the finished set goes to the rule store's
 * registrar under the store's lock. The store's callback, if one is set, then gets a copy of the
 * registered rules.
 */
package com.ixriro.recharge;

import ratio.SplitRatioFactory;

import preference.PreferenceNames;

import kotlin.jvm.internal.Intrinsics;

import app.compat.AttrIds;

import finish.FinishBehaviors;

import embedding.ActivityFilter;
import embedding.ActivityRule;
import embedding.SplitAttributes;
import embedding.SplitDimension;
import embedding.SplitDimensionValue;
import embedding.SplitFinishBehavior;
import embedding.SplitInfoCallback;
import embedding.SplitPairFilter;
import embedding.SplitPairRule;
import embedding.SplitPlaceholderRule;
import embedding.SplitControllerHolder;
import embedding.SplitRulesLoader;
import embedding.SplitRulesStore;
import embedding.SplitType;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.widget.Toast;

import registration.Registrar;

import util.Helpers;

import theme.ThemeActivityCallbacks;
import theme.ThemeAttrs;

import androidx.appcompat.app.AppCompatDelegate;

import collections.SetConstants;
import collections.CollectionCapacity;
import collections.CollectionExtensions;

import dimension.DimensionConverter;

import parcel.ParcelWriter;

import crash.DebugCrashHandler;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Application subclass; onCreate runs once per process before any activity, so the night mode and
 * split rules set here are in place before the first screen is created.
 */
public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        // The whole body sits in one try so that checked exceptions from XmlPullParser.next() and
        // close() (XmlPullParserException, IOException) can leave onCreate through rethrow without
        // being declared or wrapped.
        try {
            // The framework requires super.onCreate() to be called; it comes first so the
            // application state it sets up exists before the steps below.
            super.onCreate();
            int[] themeAttrs = ThemeAttrs.attrs;
            // Registered before any activity exists, so these callbacks receive lifecycle events
            // for every activity the process later creates.
            registerActivityLifecycleCallbacks(new ThemeActivityCallbacks());
            // 切换日夜模式
            Context context = getApplicationContext();
            // The file name comes from PreferenceNames and is opened with MODE_PRIVATE, so this
            // reads the same store that the themeSetting and split keys are written to.
            SharedPreferences prefs = context.getSharedPreferences(PreferenceNames.getPreferenceFileName(context), Context.MODE_PRIVATE);
            int themeSetting = prefs.getInt("themeSetting", 2); // 默认设置为自动
            // Values other than 0, 1 and 2 match no case and leave AppCompat's default night mode
            // as it was; a missing key gives 2, which follows the system setting.
            switch (themeSetting) {
                case 0: // 白天模式
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 1: // 夜间模式
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case 2: // 自动模式
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
            }
            // 分屏相关进行首次初始化
            boolean split = prefs.getBoolean("split", false);
            if (split) {
                Context applicationContext = getApplicationContext();
                // The shared loader comes from a static holder, and the store is fetched through
                // the loader class's static getStore with the application context.
                final SplitRulesLoader rulesLoader = SplitControllerHolder.instance;
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                rulesLoader.getClass();
                SplitRulesStore store = SplitRulesLoader.getStore(applicationContext);
                // This set is the starting filter set for every new rule built below, and it also
                // becomes the whole rule set when the XML resource cannot be found.
                Set defaultFilters = SetConstants.DEFAULT_FILTERS;

                Context appContext = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");
                Resources resources = appContext.getResources();
                // Resource id of the bundled split-rules XML that the parser below walks.
                int staticRuleResourceId = R.xml.splitrules_xml;

                Set staticRules = null;
                XmlResourceParser parser = null;
                // A missing resource is swallowed, so parser stays null, parsing is skipped and
                // staticRules later falls back to defaultFilters.
                try {
                    parser = resources.getXml(staticRuleResourceId);
                    Intrinsics.checkNotNullExpressionValue(parser, "resources.getXml(staticRuleResourceId)");
                } catch (Resources.NotFoundException ignored) {
                }

                if (parser != null) {
                    staticRules = new HashSet();
                    // Depth is recorded before the first next(), so an END_TAG only stops the walk
                    // when it is no deeper than this starting level.
                    int depth = parser.getDepth();
                    int next = parser.next();

                    // These three hold the rule that filter tags attach to; opening a rule of one
                    // kind clears the other kinds, so at most one is non-null after each rule tag.
                    ActivityRule ar = null;
                    SplitPairRule sr = null;
                    SplitPlaceholderRule spr = null;

                    // Walk the elements until the end of the document or of the root element
                    while (next != XmlPullParser.END_DOCUMENT && (next != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
                        // Only opening tags are handled, and the
                        // split-config root is skipped so that its children are read as rules.
                        if (parser.getEventType() == XmlPullParser.START_TAG && !"split-config".equals(parser.getName())) {
                            // The local direction variables below are declared again for each tag,
                            // so every rule tag starts from LEFT_TO_RIGHT as its layout direction.
                            String tagName = parser.getName();
                            if (tagName != null) {
                                SplitFinishBehavior topToBottom = SplitFinishBehavior.TOP_TO_BOTTOM;
                                SplitFinishBehavior rightToLeft = SplitFinishBehavior.RIGHT_TO_LEFT;
                                SplitFinishBehavior layoutDirection = SplitFinishBehavior.LEFT_TO_RIGHT;
                                SplitFinishBehavior locale = SplitFinishBehavior.LOCALE;
                                SplitFinishBehavior bottomToTop = SplitFinishBehavior.BOTTOM_TO_TOP;
                                // A switch on the hash code followed by equals() is how Java
                                // matches strings; unknown tag names, or a name that only shares a
                                // hash, reach default or fail the equals check and are ignored.
                                switch (tagName.hashCode()) {
                                    case 511422343:
                                        if (tagName.equals("ActivityFilter")) {
                                            // An ActivityFilter is only valid right after an
                                            // ActivityRule or SplitPlaceholderRule; after a
                                            // SplitPairRule both are null, so the filter is
                                            // rejected here.
                                            if (ar == null && spr == null) {
                                                throw new IllegalArgumentException("Found orphaned ActivityFilter");
                                            }

                                            // Reads the current tag's attributes through the
                                            // theme; the TypedArray must be recycled once read,
                                            // which is done right after the two strings are taken.
                                            TypedArray tagAttrs = appContext.getTheme().obtainStyledAttributes(parser, AttrIds.activityFilterAttrs, 0, 0);
                                            String activityName = tagAttrs.getString(1);
                                            String intentAction = tagAttrs.getString(0);
                                            tagAttrs.recycle();

                                            // Activity names in the XML are resolved against this
                                            // application's package name to build the
                                            // ComponentName for the filter.
                                            String packageName = appContext.getApplicationContext().getPackageName();
                                            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                                            ComponentName activityComponentName = ParcelWriter.buildComponentName(packageName, activityName);
                                            ActivityFilter filter = new ActivityFilter(activityComponentName, intentAction);
                                            // ar is checked first, but since ActivityRule clears
                                            // spr and SplitPlaceholderRule clears ar, only one
                                            // branch can apply at a time.
                                            if (ar != null) {
                                                // Rules are not changed in place: the old object is
                                                // removed, a copy with one more filter is built, and
                                                // the copy is added back and kept in ar so the next
                                                // filter extends it.
                                                staticRules.remove(ar);
                                                Set oldFilters = (Set) ar.filters;
                                                // The set is sized for the old filters plus the new
                                                // one; with two existing filters, forSize receives
                                                // 3.
                                                int capacity = CollectionCapacity.forSize(oldFilters.size() + 1);
                                                LinkedHashSet filters = new LinkedHashSet(capacity);
                                                filters.addAll(oldFilters);
                                                filters.add(filter);

                                                // Only the tag and alwaysExpand carry over from the
                                                // old rule; the filter set is the only part that
                                                // changes.
                                                boolean alwaysExpand = ar.alwaysExpand;
                                                String tag = ar.tag;
                                                ar = new ActivityRule(tag, filters, alwaysExpand);
                                                // 这个函数是把设置加入到 staticRules 里面
                                                ParcelWriter.addRule(staticRules, ar);
                                            } else if (spr != null) {
                                                // The placeholder rule is removed before its rebuilt
                                                // copy is added, so the set never holds both the old
                                                // and the new version.
                                                staticRules.remove(spr);
                                                Set filterSet = new LinkedHashSet();
                                                filterSet.addAll(spr.filters);
                                                filterSet.add(filter);
                                                // The merged LinkedHashSet keeps insertion order,
                                                // old filters first and the new one last, before it
                                                // is copied into the set the rule is given.
                                                Set filters = CollectionExtensions.copyToSet(filterSet);
                                                Intent placeholderIntent = spr.placeholderIntent;
                                                Intrinsics.checkNotNullParameter(placeholderIntent, "placeholderIntent");

                                                SplitType type = SplitType.EQUAL;
                                                new SplitAttributes(type, locale);
                                                SplitDimensionValue minPrimaryDim = spr.minPrimaryDim;
                                                SplitDimensionValue minSecondaryDim = spr.minSecondaryDim;
                                                SplitFinishBehavior finishPrimaryWithPlaceholder = spr.finishPrimaryWithPlaceholder;
                                                Intrinsics.checkNotNullParameter(finishPrimaryWithPlaceholder, "finishPrimaryWithPlaceholder");
                                                SplitAttributes defaultAttributes = spr.defaultAttributes;
                                                int minSmallestWidth = spr.minSmallestWidth;
                                                int maxWidth = spr.maxWidth;
                                                String tag = spr.tag;
                                                boolean sticky = spr.sticky;
                                                int minWidth = spr.minWidth;
                                                // Every field of the old placeholder rule is passed
                                                // through unchanged except filters, and the result
                                                // replaces spr so later ActivityFilter tags extend
                                                // it.
                                                spr = new SplitPlaceholderRule(tag, filters, placeholderIntent, sticky, finishPrimaryWithPlaceholder, minWidth, minSmallestWidth, maxWidth, minPrimaryDim, minSecondaryDim, defaultAttributes);
                                                ParcelWriter.addRule(staticRules, spr);
                                            }
                                        }
                                        break;
                                    case 520447504:
                                        if (tagName.equals("SplitPairRule")) {
                                            // The TypedArray is recycled once all the values below
                                            // are read, before any of them are converted.
                                            TypedArray tagAttrs = appContext.getTheme().obtainStyledAttributes(parser, AttrIds.splitPairRuleAttrs, 0, 0);
                                            // Indexes are positions in AttrIds.splitPairRuleAttrs.
                                            // Reordering that array changes which attribute each
                                            // index reads.
                                            String tag = tagAttrs.getString(11);
                                            // Defaults apply when an attribute is absent: ratio
                                            // 0.5, each width 600, finishPrimaryWithSecondary 0,
                                            // finishSecondaryWithPrimary 1 and clearTop false.
                                            float defaultSplitRatio = tagAttrs.getFloat(10, 0.5F);
                                            int defaultMinWidthDp = tagAttrs.getInteger(9, 600);
                                            int splitMinWidthDp = tagAttrs.getInteger(7, 600);
                                            int splitMaxWidthDp = tagAttrs.getInteger(8, 600);
                                            float minPrimaryDp = tagAttrs.getFloat(6, SplitDimension.DEFAULT_PRIMARY.value);
                                            float minSecondaryDp = tagAttrs.getFloat(5, SplitDimension.DEFAULT_SECONDARY.value);
                                            int defaultFillMode = tagAttrs.getInt(4, 0);
                                            int finishPrimaryWithSecondary = tagAttrs.getInt(2, 0);
                                            int finishSecondaryWithPrimary = tagAttrs.getInt(3, 1);

                                            boolean clearTop = tagAttrs.getBoolean(1, false);
                                            tagAttrs.recycle();
                                            // The float ratio is turned into a SplitType by
                                            // SplitRatioFactory; with no attribute set, 0.5 is
                                            // passed.
                                            SplitType splitType = SplitRatioFactory.fromRatio(defaultSplitRatio);
                                            // Fill-mode codes map to directions: 0 LOCALE, 1 keeps
                                            // LEFT_TO_RIGHT, 2 RIGHT_TO_LEFT, 3 TOP_TO_BOTTOM, 4
                                            // BOTTOM_TO_TOP; any other value throws. For example,
                                            // 3 leaves layoutDirection as TOP_TO_BOTTOM.
                                            if (defaultFillMode != 1) {
                                                if (defaultFillMode == 2) {
                                                    layoutDirection = rightToLeft;
                                                } else if (defaultFillMode == 0) {
                                                    layoutDirection = locale;
                                                } else if (defaultFillMode == 3) {
                                                    layoutDirection = topToBottom;
                                                } else {
                                                    if (defaultFillMode != 4) {
                                                        throw new IllegalArgumentException(Helpers.concat("Undefined value:", defaultFillMode));
                                                    }
                                                    layoutDirection = bottomToTop;
                                                }
                                            }
                                            SplitAttributes splitAttributes = new SplitAttributes(splitType, layoutDirection);
                                            SplitType type = SplitType.EQUAL;
                                            new SplitAttributes(type, locale);
                                            SplitDimensionValue minPrimaryDim = DimensionConverter.convert(minPrimaryDp);
                                            SplitDimensionValue minSecondaryDim = DimensionConverter.convert(minSecondaryDp);
                                            // The integer finish codes from the XML become
                                            // SplitFinishBehavior values through FinishBehaviors;
                                            // with the defaults, 0 and 1 are passed.
                                            SplitFinishBehavior finishPrimary = FinishBehaviors.toSplitFinishBehavior(finishPrimaryWithSecondary);
                                            SplitFinishBehavior finishSecondary = FinishBehaviors.toSplitFinishBehavior(finishSecondaryWithPrimary);
                                            // A new pair rule starts with defaultFilters; the
                                            // three width values fill the positions that the
                                            // rebuild below reads back as minWidth,
                                            // minSmallestWidth and maxWidth.
                                            sr = new SplitPairRule(defaultFilters, splitAttributes, tag, finishPrimary, finishSecondary, clearTop, defaultMinWidthDp, splitMinWidthDp, splitMaxWidthDp, minPrimaryDim, minSecondaryDim);
                                            ParcelWriter.addRule(staticRules, sr);
                                            // Clearing ar and spr means a following ActivityFilter
                                            // is rejected as orphaned, while SplitPairFilter tags
                                            // attach to this rule through sr.
                                            ar = null;
                                            spr = null;
                                        }
                                        break;
                                    case 1579230604:
                                        if (tagName.equals("SplitPairFilter")) {
                                            // sr is only set by a SplitPairRule tag and is only
                                            // cleared by ActivityRule and SplitPlaceholderRule, so
                                            // a pair filter must follow a pair rule with no other
                                            // rule kind opened in between.
                                            if (sr == null) {
                                                throw new IllegalArgumentException("Found orphaned SplitPairFilter outside of SplitPairRule");
                                            }

                                            TypedArray tagAttrs = appContext.getTheme().obtainStyledAttributes(parser, AttrIds.splitPairFilterAttrs, 0, 0);
                                            // Attribute indexes here: 0 is the primary activity, 2
                                            // the secondary activity and 1 the secondary intent
                                            // action.
                                            String primaryActivityName = tagAttrs.getString(0);
                                            String secondaryActivityName = tagAttrs.getString(2);
                                            String secondaryIntentAction = tagAttrs.getString(1);
                                            tagAttrs.recycle();
                                            String packageName = appContext.getApplicationContext().getPackageName();
                                            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                                            ComponentName primaryActivityComponentName = ParcelWriter.buildComponentName(packageName, primaryActivityName);
                                            ComponentName secondaryActivityComponentName = ParcelWriter.buildComponentName(packageName, secondaryActivityName);
                                            // Primary and secondary names are both resolved
                                            // against this application's package before the filter
                                            // is built.
                                            SplitPairFilter filter = new SplitPairFilter(primaryActivityComponentName, secondaryActivityComponentName, secondaryIntentAction);

                                            // The pair rule is removed first and then added back
                                            // as a rebuilt copy with the filter appended.
                                            staticRules.remove(sr);

                                            Set filterSet = new LinkedHashSet();
                                            filterSet.addAll(sr.filters);
                                            filterSet.add(filter);
                                            Set filters = CollectionExtensions.copyToSet(filterSet);
                                            SplitType type = SplitType.EQUAL;
                                            new SplitAttributes(type, locale);

                                            SplitDimensionValue minPrimaryDim = sr.minPrimaryDim;
                                            SplitDimensionValue minSecondaryDim = sr.minSecondaryDim;
                                            SplitFinishBehavior finishPrimaryWithSecondary = sr.finishPrimaryWithSecondary;
                                            Intrinsics.checkNotNullParameter(finishPrimaryWithSecondary, "finishPrimaryWithSecondary");
                                            SplitFinishBehavior finishSecondaryWithPrimary = sr.finishSecondaryWithPrimary;
                                            Intrinsics.checkNotNullParameter(finishSecondaryWithPrimary, "finishSecondaryWithPrimary");
                                            SplitAttributes defaultAttributes = sr.defaultAttributes;
                                            int minSmallestWidth = sr.minSmallestWidth;
                                            int maxWidth = sr.maxWidth;
                                            String tag = sr.tag;
                                            boolean clearTop = sr.clearTop;
                                            int minWidth = sr.minWidth;
                                            // The copy keeps the original attributes, tag, finish
                                            // behaviors, clearTop, widths and minimum dimensions;
                                            // only the filter set grows, and sr now points at it
                                            // for the next pair filter.
                                            sr = new SplitPairRule(filters, defaultAttributes, tag, finishPrimaryWithSecondary, finishSecondaryWithPrimary, clearTop, minWidth, minSmallestWidth, maxWidth, minPrimaryDim, minSecondaryDim);
                                            ParcelWriter.addRule(staticRules, sr);
                                        }
                                        break;
                                    case 1793077963:
                                        if (tagName.equals("ActivityRule")) {
                                            // Indexes are positions in AttrIds.activityRuleAttrs, where 1
                                            // is the tag and 0 is alwaysExpand, default false.
                                            TypedArray tagAttrs = appContext.getTheme().obtainStyledAttributes(parser, AttrIds.activityRuleAttrs, 0, 0);
                                            String tag = tagAttrs.getString(1);
                                            boolean alwaysExpand = tagAttrs.getBoolean(0, false);
                                            tagAttrs.recycle();
                                            // A new activity rule starts with defaultFilters and
                                            // is registered at once, so it is kept even if no
                                            // ActivityFilter follows it.
                                            ar = new ActivityRule(tag, defaultFilters, alwaysExpand);
                                            ParcelWriter.addRule(staticRules, ar);
                                            // Clearing sr and spr sends every following
                                            // ActivityFilter to this rule and rejects pair filters
                                            // until the next SplitPairRule.
                                            sr = null;
                                            spr = null;
                                        }
                                        break;
                                    case 2050988213:
                                        if (tagName.equals("SplitPlaceholderRule")) {
                                            // Indexes are positions in AttrIds.splitPlaceholderRuleAttrs, which
                                            // differ from the SplitPairRule indexes.
                                            TypedArray tagAttrs = appContext.getTheme().obtainStyledAttributes(parser, AttrIds.splitPlaceholderRuleAttrs, 0, 0);
                                            // Attribute indexes for placeholders: 11 tag, 2
                                            // placeholder class name, 10 sticky, 1 finish behavior
                                            // (default 1), 9 ratio, 8, 6 and 7 widths, 5 and 4
                                            // minimum dimensions, 3 fill mode.
                                            String tag = tagAttrs.getString(11);
                                            String placeholderActivityClassName = tagAttrs.getString(2);
                                            boolean sticky = tagAttrs.getBoolean(10, false);
                                            int finishPrimaryWithPlaceholder = tagAttrs.getInt(1, 1);
                                            // A finish value of 0 is rejected before the remaining
                                            // attributes are read, so a placeholder can only use
                                            // the codes checked further down.
                                            if (finishPrimaryWithPlaceholder == 0) {
                                                throw new IllegalArgumentException("Never is not a valid configuration for Placeholder activities. Please use FINISH_ALWAYS or FINISH_ADJACENT instead or refer to the current API");
                                            }
                                            float defaultSplitRatio = tagAttrs.getFloat(9, 0.5F);

                                            // Widths default to 600 and the ratio to 0.5, as for
                                            // pair rules; the minimum dimensions default to
                                            // SplitDimension's primary and secondary values.
                                            int defaultMinWidthDp = tagAttrs.getInteger(8, 600);
                                            int splitMinWidthDp = tagAttrs.getInteger(6, 600);
                                            int splitMaxWidthDp = tagAttrs.getInteger(7, 600);
                                            float minPrimaryDp = tagAttrs.getFloat(5, SplitDimension.DEFAULT_PRIMARY.value);
                                            float minSecondaryDp = tagAttrs.getFloat(4, SplitDimension.DEFAULT_SECONDARY.value);
                                            int defaultFillMode = tagAttrs.getInt(3, 0);
                                            tagAttrs.recycle();
                                            SplitType splitType = SplitRatioFactory.fromRatio(defaultSplitRatio);
                                            // Same fill-mode mapping as for pair rules: 0 LOCALE,
                                            // 1 LEFT_TO_RIGHT, 2 RIGHT_TO_LEFT, 3 TOP_TO_BOTTOM, 4
                                            // BOTTOM_TO_TOP, anything else throws.
                                            if (defaultFillMode != 1) {
                                                if (defaultFillMode == 2) {
                                                    layoutDirection = rightToLeft;
                                                } else if (defaultFillMode == 0) {
                                                    layoutDirection = locale;
                                                } else if (defaultFillMode == 3) {
                                                    layoutDirection = topToBottom;
                                                } else {
                                                    if (defaultFillMode != 4) {
                                                        throw new IllegalArgumentException(Helpers.concat("Undefined value:", defaultFillMode));
                                                    }
                                                    layoutDirection = bottomToTop;
                                                }
                                            }
                                            SplitAttributes splitAttributes = new SplitAttributes(splitType, layoutDirection);

                                            String packageName = appContext.getApplicationContext().getPackageName();
                                            Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                                            ComponentName placeholderActivityComponentName = ParcelWriter.buildComponentName(packageName, placeholderActivityClassName);
                                            // The placeholder is launched through an explicit
                                            // Intent whose component is the configured class
                                            // inside this application's package.
                                            Intent placeholderIntent = (new Intent()).setComponent(placeholderActivityComponentName);
                                            Intrinsics.checkNotNullExpressionValue(placeholderIntent, "Intent().setComponent(pl\u2026eholderActivityClassName)");

                                            // The finish behavior starts as ALWAYS, which is what
                                            // code 1 (also the default) keeps; code 2 gives
                                            // ADJACENT and any other code throws with the value in
                                            // its message.
                                            SplitFinishBehavior placeholderFinishBehavior = SplitFinishBehavior.ALWAYS;
                                            SplitType type = SplitType.EQUAL;
                                            new SplitAttributes(type, locale);
                                            SplitDimensionValue minPrimaryDim = DimensionConverter.convert(minPrimaryDp);
                                            SplitDimensionValue minSecondaryDim = DimensionConverter.convert(minSecondaryDp);
                                            if (finishPrimaryWithPlaceholder == 0) {
                                                placeholderFinishBehavior = SplitFinishBehavior.NEVER;
                                            } else if (finishPrimaryWithPlaceholder != 1) {
                                                if (finishPrimaryWithPlaceholder != 2) {
                                                    throw new IllegalArgumentException(Helpers.concat("Unknown finish behavior:", finishPrimaryWithPlaceholder));
                                                }

                                                placeholderFinishBehavior = SplitFinishBehavior.ADJACENT;
                                            }
                                            // A new placeholder rule starts with defaultFilters
                                            // and is registered right away; following
                                            // ActivityFilter tags rebuild it through spr.
                                            spr = new SplitPlaceholderRule(tag, defaultFilters, placeholderIntent, sticky, placeholderFinishBehavior, defaultMinWidthDp, splitMinWidthDp, splitMaxWidthDp, minPrimaryDim, minSecondaryDim, splitAttributes);
                                            ParcelWriter.addRule(staticRules, spr);
                                            // Clearing ar and sr sends following ActivityFilter
                                            // tags to this placeholder rule and rejects pair
                                            // filters.
                                            ar = null;
                                            sr = null;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Advances to the next event; the loop condition then checks whether the
                        // walk has reached the end.
                        next = parser.next();
                    }
                    // The parser is closed once the loop ends; an exception thrown inside the loop
                    // leaves this line unreached and goes to the outer catch.
                    parser.close();
                }
                // staticRules is only null when the resource was not found, so defaultFilters is
                // registered in place of parsed rules.
                if (staticRules == null) {
                    staticRules = defaultFilters;
                }

                // The registrar belongs to this store instance, but the lock is a static field of
                // SplitRulesStore, shared by all stores.
                final Registrar registrar = store.registry;
                final ReentrantLock lock = SplitRulesStore.lock;
                lock.lock();

                try {
                    // Registration happens while the lock is held, so other code that takes the
                    // same lock sees either none of these rules or all of them.
                    registrar.register(staticRules);
                    final SplitInfoCallback callback = store.callback;
                    // With no callback set, the rules are only registered and nobody is told about
                    // them.
                    if (callback != null) {
                        // Taking the lock a second time on the same thread is allowed by
                        // ReentrantLock; it only raises the hold count, which the inner finally
                        // brings back down.
                        lock.lock();
                        Set rules;
                        try {
                            // The callback gets a copy of the registered rules, so it holds a
                            // snapshot that later registrations do not change.
                            rules = CollectionExtensions.copyToSet(registrar.registered);
                        } finally {
                            lock.unlock();
                        }

                        // The outer lock is still held here, so the callback runs while other
                        // threads are kept out of the store.
                        callback.onSplitInfoChanged(rules);
                    }
                } finally {
                    // Releases the outer hold even if registration or the callback throws, so the
                    // lock is never left held by this thread.
                    lock.unlock();
                }
            }
            // 设置闪退处理
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                DebugCrashHandler.context = getApplicationContext();
                // The previous default handler is stored in a static field before the new one is
                // installed, which keeps it reachable from DebugCrashHandler.
                DebugCrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new DebugCrashHandler());
                Toast.makeText(this, "Debug", Toast.LENGTH_SHORT).show();
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked parser exceptions and the
            // IllegalArgumentException for bad XML, is thrown again as is and ends application
            // start-up.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked parser exceptions, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets the caller write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
