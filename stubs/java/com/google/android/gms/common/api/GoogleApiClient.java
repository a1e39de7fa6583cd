/*
 * Google Play services stand-in (sign-in can't be had here): a client that connects, on the main
 * thread as the real one reports, when a default Google account has been picked (see
 * ConnectionResult.startResolutionForResult), and otherwise fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

import standin.SignIn;

public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private boolean connecting;
    private boolean connected;
    /** Counts connect() and disconnect() calls, so a superseded attempt reports nothing. */
    private int attempt;

    private GoogleApiClient(Builder builder) {
        callbacks = builder.callbacks;
        failedListeners = builder.failedListeners;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        final int thisAttempt = ++attempt;
        SignIn.post(new Runnable() {
            @Override
            public void run() {
                if (thisAttempt != attempt || !connecting) {
                    return;
                }
                connecting = false;
                // Whether connecting succeeds depends only on the account shared through SignIn,
                // so every client connects or fails alike.
                if (SignIn.googleDefaultAccount != null) {
                    connected = true;
                    for (ConnectionCallbacks c : new ArrayList<>(callbacks)) {
                        c.onConnected(null);
                    }
                } else {
                    for (OnConnectionFailedListener l : new ArrayList<>(failedListeners)) {
                        l.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                    }
                }
            }
        });
    }

    public void disconnect() {
        attempt++;
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public static final class Builder {

        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        /**
         * Ignores the API and its options, and addScope below ignores its scope; the real builder
         * records both for the connection.
         */
        public Builder addApi(Object api, Object options) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
