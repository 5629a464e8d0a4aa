/*
 * Moshi adapter factory that sends five model and error types to their own static jsonAdapter
 * methods and declines every other type.
 */
package com.ryanharter.auto.value.moshi;

import com.melnedex.melnedex.data.api.Sharable;
import com.melnedex.melnedex.data.exceptions.ErrorOnCreateLok;
import com.melnedex.melnedex.data.exceptions.ErrorOnRegister;
import com.melnedex.melnedex.data.exceptions.ErrorOnRegisterPush;
import com.melnedex.melnedex.data.models.Keyring;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Factory to create Moshi adapters for AutoValue types.
 */
public final class AutoValueMoshiAdapterFactory implements JsonAdapter.Factory {

    /**
     * Matching uses exact type equality and ignores the annotations, so subclasses and
     * parameterized types fall through to null.
     */
    @Override public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {

        if (type.equals(Sharable.class)) {
            return Sharable.jsonAdapter(moshi);
        } else if (type.equals(ErrorOnCreateLok.class)) {
            return ErrorOnCreateLok.jsonAdapter(moshi);
        } else if (type.equals(ErrorOnRegister.class)) {
            return ErrorOnRegister.jsonAdapter(moshi);
        } else if (type.equals(ErrorOnRegisterPush.class)) {
            return ErrorOnRegisterPush.jsonAdapter(moshi);
        } else if (type.equals(Keyring.class)) {
            return Keyring.jsonAdapter(moshi);
        } else {
            // Returning null tells Moshi this factory does not handle the type, so Moshi goes on
            // to its next factory or its built-in adapters.
            return null;
        }
    }
}
