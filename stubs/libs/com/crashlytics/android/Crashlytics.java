// Replacement of Crashlytics (crash reporting service): logException writes the throwable to the
// Android log instead of reporting it.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
