package com.melnedex.melnedex.data.api;

import okhttp3.HttpUrl;

public class Utils {

    /**
     * True only for the host of the REST API's base URL, the one host that gets the user's token.
     */
    public static boolean isMelnedexHost(String host) {
        return HttpUrl.parse(NetworkModule.BASE_URL).host().equals(host);
    }
}
