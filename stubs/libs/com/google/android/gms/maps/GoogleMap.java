// Stand-in for the Maps SDK's GoogleMap (a renderer): keeps the camera and the markers, draws
// nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        // Only the position is carried over. Title, icon and other options are dropped, where the
        // SDK marker keeps them.
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }
}
