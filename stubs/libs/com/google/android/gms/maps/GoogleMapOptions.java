// Stand-in for the Maps SDK's GoogleMapOptions: the placeholder map has no toolbar or lite mode, so
// the options are taken and not used.
package com.google.android.gms.maps;

public final class GoogleMapOptions {

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        return this;
    }

    public GoogleMapOptions liteMode(boolean enabled) {
        return this;
    }
}
