/*
 * Unchecked exception for a failed create request whose only data is a nullable list of
 * description messages. Its Moshi adapter comes from the generated subclass, and getMessage builds
 * the text from the list.
 */
package com.melnedex.melnedex.data.exceptions;

import android.support.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public abstract class ErrorOnCreateLok extends IllegalStateException
{
    @Nullable
    public abstract List<String> description();

    public static JsonAdapter<ErrorOnCreateLok> jsonAdapter(Moshi moshi)
    {
        return new AutoValue_ErrorOnCreateLok.MoshiJsonAdapter(moshi);
    }

    @Override
    public String getMessage()
    {
        // Writes each entry with a "description: " prefix, one per line: ["a", "b"] gives
        // "description: a\ndescription: b", and a null or empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;

        if (this.description() != null)
        {
            for (String error : this.description())
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    stringBuilder.append("\n");
                }

                stringBuilder.append("description: ").append(error);
            }
        }

        return stringBuilder.toString();
    }
}
