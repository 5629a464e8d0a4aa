package com.melnedex.melnedex.data.api;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * A keyring or a profile that a private lok is shared with. Instances are only built through
 * create, which returns the parcelable, JSON-capable subclass.
 */
public abstract class Sharable implements Parcelable {

    public enum Type {
        keyring, profile
    }

    public static Sharable create(Type type, long id) {
        return new AutoValue_Sharable(type, id);
    }

    public static JsonAdapter<Sharable> jsonAdapter(Moshi moshi) {
        return new $AutoValue_Sharable.MoshiJsonAdapter(moshi);
    }

    public abstract Type type();

    public abstract long id();

}
