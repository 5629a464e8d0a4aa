// Stand-in for the Facebook SDK's LoginManager (sign-in service): a sign-in succeeds at once with
// the access token "fb-" + a random UUID made once for this process; the server replacement's
// convert-token accepts any token so made.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static final String TOKEN = "fb-" + UUID.randomUUID();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback manager is ignored and only the last callback is kept, where the SDK registers
     * the callback with that manager.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback != null) {
            callback.onSuccess(new LoginResult(new AccessToken(TOKEN)));
        }
    }
}
