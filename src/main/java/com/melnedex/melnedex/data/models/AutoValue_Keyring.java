/*
 * A concrete Keyring that Android can pass through a Parcel, writing the id and then the name and
 * reading them back in that order.
 */
package com.melnedex.melnedex.data.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Keyring extends $AutoValue_Keyring {
  AutoValue_Keyring(long id, String name) {
    super(id, name);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id());
    dest.writeString(name());
  }

  public static final Parcelable.Creator<AutoValue_Keyring> CREATOR = new Parcelable.Creator<AutoValue_Keyring>() {
    @Override public AutoValue_Keyring createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so readLong runs before readString and matches the
      // order in writeToParcel. Swapping them would misread the parcel.
      return new AutoValue_Keyring(in.readLong(), in.readString());
    }

    @Override public AutoValue_Keyring[] newArray(int size) {
      return new AutoValue_Keyring[size];
    }
  };
}
