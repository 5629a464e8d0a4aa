/*
 * Declares a Dagger subcomponent scoped to one user and built from UserModule, ApiModule and
 * PersistenceModule. It exposes the current profile, the data controller, the HTTP client and the
 * location provider, creates activity subcomponents through plus, and fills the @Inject fields of
 * three services.
 */
package com.melnedex.melnedex;

import android.support.annotation.Nullable;

import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.api.ApiModule;
import com.melnedex.melnedex.data.models.Profile;
import com.melnedex.melnedex.data.persistence.PersistenceModule;
import com.melnedex.melnedex.ui.ActivityComponent;
import com.melnedex.melnedex.ui.ActivityModule;
import com.melnedex.melnedex.utils.UploadLokService;

import dagger.Subcomponent;

import okhttp3.OkHttpClient;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

/**
 * User specific component.
 */
@UserScope
@Subcomponent(
        modules = {
                UserModule.class,
                ApiModule.class,
                PersistenceModule.class
        }
)
public interface UserComponent {
    // Can return null, because UserModule may hold a null profile; MyFirebaseInstanceIdService
    // checks for this before registering the push token.
    @Nullable
    Profile getUser();
    DataController getDataController();
    OkHttpClient okHttpClient();
    ReactiveLocationProvider getLocationProvider();
    ActivityComponent plus(ActivityModule activityModule);
    void inject(MelnedexService service);
    void inject(UploadLokService service);
    void inject(MyFirebaseMessagingService service);
}
