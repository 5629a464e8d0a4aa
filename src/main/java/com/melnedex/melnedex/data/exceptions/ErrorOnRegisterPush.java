/*
 * Unchecked push-registration error holding nullable message lists for the device id and
 * registration id, read from JSON by the generated adapter. getMessage turns both lists into one
 * newline-separated text.
 */
package com.melnedex.melnedex.data.exceptions;

import android.support.annotation.Nullable;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public abstract class ErrorOnRegisterPush extends IllegalStateException
{
    @Json(name="device_id")
    @Nullable
    public abstract List<String> deviceId();
    @Json(name="registration_id")
    @Nullable
    public abstract List<String> registrationId();

    public static JsonAdapter<ErrorOnRegisterPush> jsonAdapter(Moshi moshi)
    {
        return new AutoValue_ErrorOnRegisterPush.MoshiJsonAdapter(moshi);
    }

    @Override
    public String getMessage()
    {
        StringBuilder stringBuilder = new StringBuilder();
        // One first flag spans both loops, so a newline separates every pair of entries, including
        // the step from device ids to registration ids. For example, deviceId ["a"] and
        // registrationId ["b"] give "device_id: a\nregistration_id: b".
        boolean first = true;

        if (this.deviceId() != null)
        {
            for (String error : this.deviceId())
            {
                if (first)
                {
                    first = false;
                }
                else
                {
                    stringBuilder.append("\n");
                }

                stringBuilder.append("device_id: ").append(error);
            }
        }

        if (this.registrationId() != null)
        {
            for (String error : this.registrationId())
            {
                if (first)
                {
                    first = false;
                } else
                {
                    stringBuilder.append("\n");
                }

                stringBuilder.append("registration_id: ").append(error);
            }
        }

        return stringBuilder.toString();
    }
}
