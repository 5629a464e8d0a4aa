/*
 * An abstract id-and-name value. Callers build it through create and serialize it through
 * jsonAdapter, and both hand off to the AutoValue_Keyring classes that hold the fields, Parcel
 * support and Moshi conversion.
 */
package com.melnedex.melnedex.data.models;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Keyring implements Parcelable {

  public static Keyring create(long id, String name) {
    return new AutoValue_Keyring(id, name);
  }

  public static JsonAdapter<Keyring> jsonAdapter(Moshi moshi) {
    return new $AutoValue_Keyring.MoshiJsonAdapter(moshi);
  }
  public abstract long id();
  public abstract String name();

}
