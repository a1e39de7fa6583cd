/* Stand-in for Play Core's update types (see appupdate.AppUpdateManager). */
package com.google.android.play.core.install.model;

public final class AppUpdateType {

    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
