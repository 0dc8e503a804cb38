/*
 * Subclasses ScrollView with no added behaviour, so it scrolls exactly like ScrollView.
 */
package com.talvevex.dianyi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's ScrollView; the screens use it as a plain ScrollView.
 */
public class MyScrollView extends ScrollView {

    /**
     * Only the XML-inflation constructor exists, so the view can't be created in code from a
     * Context alone.
     */
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
