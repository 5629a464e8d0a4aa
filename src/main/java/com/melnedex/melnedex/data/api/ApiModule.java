/*
 * Provides the Retrofit client on the named base URL, using the shared OkHttpClient and Moshi, and
 * the Api implementation that this Retrofit creates.
 */
package com.melnedex.melnedex.data.api;

import com.squareup.moshi.Moshi;

import javax.inject.Named;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the REST API on the base URL: JSON through Moshi, calls as RxJava 1 Observables.
 */
@dagger.Module
public class ApiModule {

    @Provides
    Retrofit retrofitProvider(@Named("baseUrl") String baseUrl, OkHttpClient okHttpClient,
                              Moshi moshi) {
        // The Moshi converter maps bodies to and from JSON, and the RxJava adapter lets Api
        // methods return Observables. Neither method is scoped, so each new Api gets a new
        // Retrofit.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    Api apiProvider(Retrofit retrofit) {
        return retrofit.create(Api.class);
    }
}
