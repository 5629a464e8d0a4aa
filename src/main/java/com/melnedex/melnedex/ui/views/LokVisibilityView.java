/*
 * An image view whose bind call picks the public or the private icon from a single flag. It keeps
 * no state of its own, so each bind replaces the previous image.
 */
package com.melnedex.melnedex.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.melnedex.melnedex.R;

/**
 * Shows whether a lok is public or private.
 */
public class LokVisibilityView extends AppCompatImageView {

    public LokVisibilityView(Context context) {
        super(context);
    }

    public LokVisibilityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(boolean isPublic) {
        setImageResource(isPublic ? R.drawable.ic_public : R.drawable.ic_private);
    }
}
