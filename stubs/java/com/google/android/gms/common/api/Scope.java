/* Google Play services stand-in (sign-in can't be had here): an OAuth scope; the stand-in's sign-in asks for none. */
package com.google.android.gms.common.api;

public final class Scope {

    public Scope(String scopeUri) {
    }
}
