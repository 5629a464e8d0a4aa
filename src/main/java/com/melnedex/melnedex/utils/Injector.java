package com.melnedex.melnedex.utils;

import android.content.Context;

import com.melnedex.melnedex.ui.ActivityComponent;

/**
 * Static helper to get a component in order to inject objects
 */
public abstract class Injector {

    /**
     * Throws ClassCastException if the context does not implement InjectorActivity.
     */
    public static ActivityComponent get(Context context) {
        return ((InjectorActivity) context).getComponent();
    }

    /**
     * Needs to be implemented on every context where Injection is wanted.
     */
    public interface InjectorActivity {
        ActivityComponent getComponent();
    }
}
