/* Stand-in for the PayU CheckoutPro SDK (a payment service, not rebuilt here): checkout options, kept and not used. */
package com.payu.checkoutpro.models;

public class PayUCheckoutProConfig {

    private boolean autoApprove;
    private boolean autoSelectOtp;

    public void setAutoApprove(boolean autoApprove) {
        this.autoApprove = autoApprove;
    }

    public void setAutoSelectOtp(boolean autoSelectOtp) {
        this.autoSelectOtp = autoSelectOtp;
    }
}
