/*
 * A ListView that turns on nested scrolling when built, so it joins a scrolling parent's nested
 * scroll.
 */
package com.ixriro.recharge.main.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The history list; it scrolls inside scrolling parents. */
public class MyScrollListView extends ListView {

    public MyScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
