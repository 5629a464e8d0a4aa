// Replacement of the support-v13 FragmentCompat: runtime permission requests for android.app.Fragment.
package android.support.v13.app;

import android.app.Fragment;
import android.os.Build;

public final class FragmentCompat {

    private FragmentCompat() {
    }

    /**
     * Asks through the fragment from Android 6 on; before that permissions are granted at install
     * and there is nothing to ask.
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Below API 23 this stub does nothing, while the support library reports the current grant
        // results to the fragment.
        if (Build.VERSION.SDK_INT >= 23) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }
}
