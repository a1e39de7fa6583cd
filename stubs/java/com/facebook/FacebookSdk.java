/* Facebook SDK stand-in (sign-in can't be had here): set-up entry point; nothing to set up. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
