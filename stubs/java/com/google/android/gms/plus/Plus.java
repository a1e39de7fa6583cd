/*
 * Google Play services stand-in (Google+ sign-in can't be had here): the connected client's person
 * and account, taken from the Google account of stubs/data/signin.properties.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import standin.SignIn;

public final class Plus {

    /**
     * API is a plain Object here, unlike the library, where it is an Api passed to
     * GoogleApiClient.Builder.addApi.
     */
    public static final Object API = new Object();
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Scope SCOPE_PLUS_PROFILE = new Scope("https://www.googleapis.com/auth/plus.me");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    private Plus() {
    }

    public static final class PlusOptions {

        private PlusOptions() {
        }

        public static final class Builder {

            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    /**
     * This Person holds only a display name, unlike the library's Person, which also gives an id,
     * image and more.
     */
    public static final class Person {

        private final String displayName;

        Person(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    public static final class People {

        /** The signed-in person, or null when the client is not connected. */
        public Person getCurrentPerson(GoogleApiClient client) {
            return client.isConnected() ? new Person(SignIn.account("google.displayName")) : null;
        }
    }

    public static final class Account {

        public String getAccountName(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected");
            }
            return SignIn.googleDefaultAccount;
        }

        public void clearDefaultAccount(GoogleApiClient client) {
            SignIn.googleDefaultAccount = null;
        }
    }
}
