/*
 * Facebook SDK stand-in (sign-in can't be had here): logs in with the stand-in account of
 * stubs/data/signin.properties. As with the real log-in screen, the outcome comes back to the
 * asking activity's onActivityResult, which hands it to its CallbackManager, which calls the
 * registered FacebookCallback. With no account in the data the log-in is cancelled.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import standin.SignIn;

public final class LoginManager {

    /** Request code of the log-in's activity result. */
    static final int LOGIN_REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(LOGIN_REQUEST_CODE, new CallbackManager.Registry.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AccessToken token = new AccessToken(data.getStringExtra("user_id"));
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        String id = SignIn.account("facebook.id");
        if (id == null) {
            SignIn.deliverActivityResult(activity, LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
            return;
        }
        Intent data = new Intent().putExtra("user_id", id);
        SignIn.deliverActivityResult(activity, LOGIN_REQUEST_CODE, Activity.RESULT_OK, data);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
