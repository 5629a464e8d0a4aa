// Stand-in for the Maps SDK's Marker: a marker the stand-in GoogleMap keeps.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
