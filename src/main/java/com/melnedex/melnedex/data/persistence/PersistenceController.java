/*
 * Keeps the signed-in Profile and the Oauth2 value for the current user scope. It exposes them as
 * Rx Action1 callbacks that save each value as it arrives, and adds a temp-file helper and a
 * logout that deletes both preferences.
 */
package com.melnedex.melnedex.data.persistence;

import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.melnedex.melnedex.UserScope;
import com.melnedex.melnedex.data.api.oauth.Oauth2;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.utils.ForApplication;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import rx.functions.Action1;

@UserScope
public class PersistenceController {
    private final Context context;
    private final Preference<Profile> userPreference;
    private final Preference<Oauth2> oauth2Preference;

    @Inject
    PersistenceController(@ForApplication Context context, Preference<Profile> userPreference, Preference<Oauth2> oauth2Preference) {
        this.context = context;
        this.userPreference = userPreference;
        this.oauth2Preference = oauth2Preference;
    }

    /**
     * Each call returns a fresh callback that writes every value it receives to the preference, so
     * it can be passed to doOnNext or subscribe.
     */
    public Action1<? super Oauth2> persistOauth2() {
        return new Action1<Oauth2>() {
            @Override
            public void call(Oauth2 oauth2) {
                oauth2Preference.set(oauth2);
            }
        };
    }

    public Action1<? super Profile> persistMe() {
        return new Action1<Profile>() {
            @Override
            public void call(Profile user) {
                userPreference.set(user);
            }
        };
    }

    public File makeTemporalFile(String suffix) throws IOException {
        // This can be null when external storage is unavailable. File then ignores the null parent
        // and resolves "tmp" as a relative path.
        File externalCacheDir = context.getExternalCacheDir();
        File tmp = new File(externalCacheDir, "tmp");
        // The result of mkdirs is ignored. If the directory cannot be made, createTempFile throws
        // IOException.
        tmp.mkdirs();
        // The dot is added here, so the suffix must not include one. For example, "jpg" gives a
        // name that starts with "temporal" and ends with ".jpg".
        return File.createTempFile("temporal", "." + suffix, tmp);
    }

    public void logout() {
        userPreference.delete();
        oauth2Preference.delete();
    }
}
