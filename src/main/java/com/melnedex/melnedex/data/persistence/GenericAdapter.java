/*
 * Lets rx-preferences store any type in SharedPreferences by writing the value as a JSON string
 * under its key and parsing it back on read.
 */
package com.melnedex.melnedex.data.persistence;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.f2prateek.rx.preferences.Preference;
import com.squareup.moshi.JsonAdapter;

import java.io.IOException;

public class GenericAdapter<T> implements Preference.Adapter<T> {

    private final JsonAdapter<T> jsonAdapter;

    public GenericAdapter(JsonAdapter<T> jsonAdapter) {
        this.jsonAdapter = jsonAdapter;
    }

    @Override
    public T get(@NonNull String key, @NonNull SharedPreferences preferences) {
        T value = null;
        String data = preferences.getString(key, null);
        // A missing key gives null rather than an error. A stored string that fails to parse
        // throws a RuntimeException wrapping the IOException.
        if (data != null) {
            try {
                value = jsonAdapter.fromJson(data);
            } catch (IOException exception) {
                throw new RuntimeException(exception);
            }
        }
        return value;
    }

    @Override
    public void set(@NonNull String key, @NonNull T value, @NonNull SharedPreferences.Editor editor) {
        // Only puts the string into the editor; this method does not apply or commit it.
        String data = jsonAdapter.toJson(value);
        editor.putString(key, data);
    }
}
