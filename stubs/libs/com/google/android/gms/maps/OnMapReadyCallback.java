// Stand-in for the Maps SDK's OnMapReadyCallback: told when the (stand-in) GoogleMap is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
