/*
 * Dagger module that keeps the profile given at construction and provides it, possibly null, to
 * the user component.
 */
package com.melnedex.melnedex;

import android.support.annotation.Nullable;

import com.melnedex.melnedex.data.models.Profile;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    private final Profile user;

    public UserModule(Profile user) {
        this.user = user;
    }

    @Provides
    @Nullable
    Profile userProvider() {
        return user;
    }
}
