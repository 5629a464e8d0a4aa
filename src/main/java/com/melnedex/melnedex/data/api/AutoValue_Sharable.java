/*
 * Writes a Sharable into a Parcel and rebuilds it from one, through the CREATOR that Android looks
 * up by that field name.
 */
package com.melnedex.melnedex.data.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Sharable extends $AutoValue_Sharable {
    AutoValue_Sharable(Sharable.Type type, long id) {
        super(type, id);
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the read order in createFromParcel: type first, then id.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type().name());
        dest.writeLong(id());
    }

    public static final Parcelable.Creator<AutoValue_Sharable> CREATOR = new Parcelable.Creator<AutoValue_Sharable>() {
        @Override public AutoValue_Sharable createFromParcel(Parcel in) {
            // Type.valueOf needs the exact enum name, keyring or profile; any other string throws
            // IllegalArgumentException.
            return new AutoValue_Sharable(Sharable.Type.valueOf(in.readString()), in.readLong());
        }

        // Lets Android allocate typed arrays when it reads lists of Sharable.
        @Override public AutoValue_Sharable[] newArray(int size) {
            return new AutoValue_Sharable[size];
        }
    };
}
