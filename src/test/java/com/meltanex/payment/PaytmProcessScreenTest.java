/*
 * Drives the Paytm wallet payment screen through three outcomes: an unpaid transaction, a checksum
 * request refused for a blank mobile number, and a paid transaction. Each test builds the gateway
 * intent with openGateway and starts PaytmProcessScreen under Robolectric. The two failure tests
 * wait for the Paytm image to show, then check the dialog text and that its left button leads
 * home. The paid test sets the static PaytmPGService.PAID_FOR_TESTS flag before the screen is
 * built, then hands the result of awaitStarted to assertTicketBooked.
 */
package com.meltanex.payment;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static com.meltanex.payment.PaymentFlow.assertTicketBooked;
import static com.meltanex.payment.PaymentFlow.assertWentHome;
import static com.meltanex.payment.PaymentFlow.awaitStarted;
import static com.meltanex.payment.PaymentFlow.clickDialog;
import static com.meltanex.payment.PaymentFlow.openGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.meltanex.R;
import com.meltanex.utils.ErrorMessages;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The checksum comes from the stand-in server (StaticUtils.PAYTM_CHECKSUM_URL) before the Paytm stand-in is asked to pay. */
@RunWith(RobolectricTestRunner.class)
public class PaytmProcessScreenTest extends PaymentFlow {

    @Test
    public void anUnpaidTransactionShowsTheFailureAndGoesHome() throws Exception {
        Intent gateway = openGateway(R.id.xLinLayPaytmWallet, PaytmProcessScreen.class);
        PaytmProcessScreen screen = Robolectric.buildActivity(PaytmProcessScreen.class, gateway).setup().get();
        View paytm = screen.findViewById(R.id.imageViewPaytmImage);
        // until polls this condition, so the dialog text is read only once the screen has made the
        // Paytm image visible.
        until(() -> paytm.getVisibility() == View.VISIBLE);
        // Only the "Please Try Again" part of the failure text is checked here, not the whole
        // message.
        assertTrue(dialogText().contains("Please Try Again"));
        // The left button of the failure dialog is the one that is expected to send the user home,
        // which assertWentHome then checks.
        clickDialog(R.id.xBtnLft);
        assertWentHome(screen);
    }

    /** A user with no mobile number saved: the checksum service refuses the order. */
    @Test
    public void aRefusedChecksumShowsTheFailureAndGoesHome() throws Exception {
        // putExtra replaces any keyMobile value already in the intent, so the screen sees an empty
        // mobile number.
        Intent gateway = openGateway(R.id.xLinLayPaytmWallet, PaytmProcessScreen.class).putExtra("keyMobile", "");
        PaytmProcessScreen screen = Robolectric.buildActivity(PaytmProcessScreen.class, gateway).setup().get();
        View paytm = screen.findViewById(R.id.imageViewPaytmImage);
        until(() -> paytm.getVisibility() == View.VISIBLE);
        // Here the whole dialog text must equal ErrorMessages.TRNS_NOT_COMPLETED, unlike the
        // unpaid case, which only checks a fragment.
        assertEquals(ErrorMessages.TRNS_NOT_COMPLETED, dialogText());
        clickDialog(R.id.xBtnLft);
        assertWentHome(screen);
    }

    @Test
    public void aPaidTransactionConfirmsTheBookingAndShowsTheTicket() throws Exception {
        Intent gateway = openGateway(R.id.xLinLayPaytmWallet, PaytmProcessScreen.class);
        // The flag must be set before buildActivity, so it is already true when the screen goes on
        // to ask PaytmPGService to pay.
        PaytmPGService.PAID_FOR_TESTS = true;
        assertTicketBooked(awaitStarted(Robolectric.buildActivity(PaytmProcessScreen.class, gateway).setup().get()));
    }
}
