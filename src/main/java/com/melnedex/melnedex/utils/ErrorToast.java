package com.melnedex.melnedex.utils;

import android.content.Context;
import android.widget.Toast;

import rx.functions.Action1;

/**
 * Error handler of a screen's request: shows the failure's message in a toast. It must be called on
 * the main thread.
 */
public class ErrorToast implements Action1<Throwable> {

    private final Context context;

    public ErrorToast(Context context) {
        this.context = context;
    }

    /**
     * Shows only the failure's message, not its type or stack.
     */
    @Override
    public void call(Throwable error) {
        Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
