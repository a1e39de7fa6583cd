/*
 * Facebook SDK stand-in: routes the activity result of a log-in (see login.LoginManager) to the
 * callback registered for it.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new Registry();
        }
    }

    /** The callbacks registered through LoginManager.registerCallback, by request code. */
    final class Registry implements CallbackManager {

        private final java.util.Map<Integer, Callback> callbacks = new java.util.HashMap<>();

        public interface Callback {
            void onActivityResult(int resultCode, Intent data);
        }

        public void register(int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            callback.onActivityResult(resultCode, data);
            return true;
        }
    }
}
