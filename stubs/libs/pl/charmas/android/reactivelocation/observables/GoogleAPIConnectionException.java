// Replacement of the reactive location library's GoogleAPIConnectionException: a failed connection
// to location services, carrying the ConnectionResult that tells why and how to resolve it.
package pl.charmas.android.reactivelocation.observables;

import com.google.android.gms.common.ConnectionResult;

public class GoogleAPIConnectionException extends RuntimeException {

    private final ConnectionResult connectionResult;

    public GoogleAPIConnectionException(String detailMessage, ConnectionResult connectionResult) {
        super(detailMessage);
        this.connectionResult = connectionResult;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
