/* Google Play services stand-in (sign-in can't be had here): an OAuth scope, kept by name only. */
package com.google.android.gms.common.api;

public final class Scope {

    private final String uri;

    public Scope(String scopeUri) {
        this.uri = scopeUri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
