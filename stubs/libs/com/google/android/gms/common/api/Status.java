// Stand-in for Play services' Status: the outcome of a request; ReactiveLocationProvider answers
// SUCCESS once LocationManager has taken a request.
package com.google.android.gms.common.api;

public final class Status {

    public static final Status SUCCESS = new Status();

    private Status() {
    }
}
