package com.melnedex.melnedex.ui.views;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

/**
 * The appcompat SearchView under its own name, for layouts.
 */
public class MySearchView extends SearchView {

    public MySearchView(Context context) {
        super(context);
    }

    /**
     * Layouts inflate through this constructor, passing their XML attributes.
     */
    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
