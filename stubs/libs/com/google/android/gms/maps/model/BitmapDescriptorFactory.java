// Stand-in for the Maps SDK's BitmapDescriptorFactory: a marker icon from a drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * The SDK throws here until maps are initialized; this stub never does.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
