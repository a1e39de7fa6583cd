/* Facebook SDK stand-in: the error a failed log-in or Graph request reports. */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
