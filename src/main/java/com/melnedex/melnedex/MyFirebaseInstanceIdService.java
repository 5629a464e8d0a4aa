/*
 * Registers a refreshed Firebase messaging token with the backend, through the DataController of
 * the signed-in user.
 */
package com.melnedex.melnedex;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.melnedex.melnedex.data.DataController;
import com.melnedex.melnedex.data.models.Profile;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        UserComponent userComponent = App.get(this).getUserComponent();
        Profile user = userComponent.getUser();
        // A null profile means no user is signed in, so the new token is not registered here.
        if (user != null) {
            DataController dataController = userComponent.getDataController();
            dataController.registerPush(refreshedToken);
        }
    }

}
