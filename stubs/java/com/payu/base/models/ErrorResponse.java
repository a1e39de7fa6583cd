/* Stand-in for the PayU CheckoutPro SDK (a payment service, not rebuilt here): an error reported to the listener. */
package com.payu.base.models;

public class ErrorResponse {

    private final String errorMessage;

    public ErrorResponse(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
