/*
 * Broadcast receiver that registers MelnedexService with the user component's location provider,
 * but only if that component has a user.
 */
package com.melnedex.melnedex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootManagerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        UserComponent userComponent = App.get(context).getUserComponent();
        // With no user there is nothing to register, so the broadcast is ignored.
        if (userComponent.getUser() != null) {
            MelnedexService.register(context, userComponent.getLocationProvider());
        }
    }
}
