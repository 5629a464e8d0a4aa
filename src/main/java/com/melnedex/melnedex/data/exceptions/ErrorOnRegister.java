/*
 * Unchecked registration error carrying a nullable message list for each of name, email and
 * password. It does not override getMessage, so those messages are reached only through the
 * accessors.
 */
package com.melnedex.melnedex.data.exceptions;

import android.support.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public abstract class ErrorOnRegister extends IllegalStateException
{
    @Nullable
    public abstract List<String> name();
    @Nullable
    public abstract List<String> email();
    @Nullable
    public abstract List<String> password();

    public static JsonAdapter<ErrorOnRegister> jsonAdapter(Moshi moshi)
    {
        return new AutoValue_ErrorOnRegister.MoshiJsonAdapter(moshi);
    }
}
