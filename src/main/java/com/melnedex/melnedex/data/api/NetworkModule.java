/*
 * Provides values shared by the whole app graph: the API base URL and the OAuth2 client
 * credentials as named Strings, one Moshi set up for the server's JSON, and one OkHttpClient. The
 * same Moshi serves request and response bodies through Retrofit and is injected into
 * ApiController for error bodies, so its adapters decide the wire format everywhere. Every request
 * through the client passes through the Oauth2Interceptor.
 */
package com.melnedex.melnedex.data.api;

import android.content.Context;
import android.location.Location;

import com.melnedex.melnedex.data.api.oauth.Oauth2Interceptor;
import com.melnedex.melnedex.utils.ForApplication;
import com.ryanharter.auto.value.moshi.AutoValueMoshiAdapterFactory;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import org.threeten.bp.Instant;

import java.io.IOException;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Provides;

import okhttp3.OkHttpClient;

/**
 * App-wide network values: the REST API's base URL on this machine, the app's OAuth2 client, the
 * JSON mapping and the signed HTTP client.
 */
@dagger.Module
public class NetworkModule {

    /**
     * Retrofit requires the trailing slash, and Api paths are resolved against this base.
     */
    public static final String BASE_URL = "http://localhost:8765/";
    /**
     * ApiController.oauth2Token sends the client id, and the secret below it, with each token
     * request.
     */
    public static final String OAUTH2_CLIENT_ID = "melnedex-android";
    public static final String OAUTH2_CLIENT_SECRET = "melnedex-android-secret";

    @Provides
    @Named("baseUrl")
    String baseUrlProvider() {
        return BASE_URL;
    }

    @Provides
    @Named("oauth2ClientId")
    String oauth2ClientIdProvider() {
        return OAUTH2_CLIENT_ID;
    }

    @Provides
    @Named("oauth2ClientSecret")
    String oauth2ClientSecretProvider() {
        return OAUTH2_CLIENT_SECRET;
    }

    /**
     * created_at is an ISO-8601 instant; point is GeoJSON {"type":"Point","coordinates":[lon, lat]}.
     */
    @Provides
    @Singleton
    Moshi moshiProvider() {
        // AutoValueMoshiAdapterFactory supplies adapters for AutoValue classes such as Sharable.
        // The two adapters below fix the JSON form of Instant and Location.
        return new Moshi.Builder()
                .add(new AutoValueMoshiAdapterFactory())
                .add(Instant.class, new JsonAdapter<Instant>() {
                    // nullSafe lets a JSON null become a null Instant, and the reverse, without
                    // reaching these methods.
                    @Override
                    public Instant fromJson(JsonReader reader) throws IOException {
                        // A string that Instant.parse cannot read throws DateTimeParseException,
                        // which fails the whole response.
                        return Instant.parse(reader.nextString());
                    }

                    @Override
                    public void toJson(JsonWriter writer, Instant value) throws IOException {
                        // toString writes the same ISO-8601 form, so values round-trip.
                        writer.value(value.toString());
                    }
                }.nullSafe())
                .add(Location.class, new JsonAdapter<Location>() {
                    // Also wrapped in nullSafe, so a null point is read and written as JSON null.
                    @Override
                    public Location fromJson(JsonReader reader) throws IOException {
                        // The provider name does not matter here. If there are no coordinates,
                        // latitude and longitude stay at Location's default of 0.
                        Location location = new Location("");
                        reader.beginObject();
                        while (reader.hasNext()) {
                            // GeoJSON puts longitude first: [8.5, 47.3] sets longitude 8.5 and
                            // latitude 47.3.
                            if (reader.nextName().equals("coordinates")) {
                                reader.beginArray();
                                location.setLongitude(reader.nextDouble());
                                location.setLatitude(reader.nextDouble());
                                reader.endArray();
                            } else {
                                // skipValue consumes a whole value, nested or not, so type and any
                                // other member are passed over.
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                        return location;
                    }

                    @Override
                    public void toJson(JsonWriter writer, Location value) throws IOException {
                        writer.beginObject();
                        // Only type Point and [longitude, latitude] are written; altitude,
                        // accuracy and the other Location fields are dropped.
                        writer.name("type").value("Point");
                        writer.name("coordinates").beginArray()
                                .value(value.getLongitude())
                                .value(value.getLatitude())
                                .endArray();
                        writer.endObject();
                    }
                }.nullSafe())
                .build();
    }

    @Provides
    @Singleton
    OkHttpClient okHttpClientProvider(@ForApplication Context context,
                                      Oauth2Interceptor oauth2Interceptor) {
        // @Singleton keeps one client, with its connection pool, for the app. The interceptor sees
        // every call made through it.
        return new OkHttpClient.Builder()
                .addInterceptor(oauth2Interceptor)
                .build();
    }
}
