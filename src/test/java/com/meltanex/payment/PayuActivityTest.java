/*
 * Drives the PayU checkout screen through an unpaid checkout, a paid checkout whose booking
 * confirmation is refused twice, and a paid checkout that ends in a booked ticket. Every screen is
 * started through start, which first moves Robolectric's clock on two seconds. The paid cases set
 * the static PayUCheckoutPro.PAID_FOR_TESTS flag before the screen is built. Failures are followed
 * dialog by dialog: wait for the expected text, click the left button, then check that the screen
 * went home.
 */
package com.meltanex.payment;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static com.meltanex.payment.PaymentFlow.assertTicketBooked;
import static com.meltanex.payment.PaymentFlow.assertWentHome;
import static com.meltanex.payment.PaymentFlow.awaitStarted;
import static com.meltanex.payment.PaymentFlow.clickDialog;
import static com.meltanex.payment.PaymentFlow.context;
import static com.meltanex.payment.PaymentFlow.openGateway;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meltanex.R;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.TentativeBooking;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PayuActivityTest extends PaymentFlow {

    /** PayuActivity ignores a start within a second of the clock's origin, where Robolectric's clock begins. */
    private static PayuActivity start(Intent intent) {
        // Two seconds take the main looper's clock past the first second, in which PayuActivity
        // ignores a start; without this idle, the waits below would never see their dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Robolectric.buildActivity(PayuActivity.class, intent).setup().get();
    }

    @Test
    public void anUnpaidCheckoutShowsTheFailureAndGoesHome() throws Exception {
        PayuActivity screen = start(openGateway(R.id.xLinLayPUM, PayuActivity.class));
        // The failure text only has to begin with "Payment Failure"; whatever follows is not fixed
        // by this test.
        until(() -> dialogText().startsWith("Payment Failure"));
        clickDialog(R.id.xBtnLft);
        assertWentHome(screen);
        // Besides going home, the checkout screen must finish itself, so it is not left behind on
        // the back stack.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedConfirmationIsTriedOnceMoreThenGoesHome() {
        // The SDK reports the payment as made, so the failure in this test has to come from the
        // booking confirmation that follows.
        PayUCheckoutPro.PAID_FOR_TESTS = true;
        // A booking built by hand with these fixed ids, which the test expects the confirmation
        // step to refuse.
        TentativeBooking unknown = new TentativeBooking();
        unknown.setBiWSOBNo("0");
        unknown.setBiWSClientRefNo("00000000000000000000");
        unknown.setOumID("1");
        unknown.setStuId("11");
        // Built without openGateway, so the screen gets this booking, empty service and passenger
        // lists, and "720".
        PayuActivity screen = start(new Intent(context(), PayuActivity.class).putExtras(PaymentFlow.extras(
                new ArrayList<ParcelSelecetedService>(), new ArrayList<Passenger>(), unknown, "720")));
        // First refusal: the dialog offers a retry, and its left button tries the confirmation
        // once more.
        until(() -> dialogText().endsWith("Please try again"));
        clickDialog(R.id.xBtnLft);
        // Second refusal: there is no further retry; the dialog asks the user to note the
        // transaction ID, and its left button goes home.
        until(() -> dialogText().endsWith("Please note down your transaction ID 0"));
        clickDialog(R.id.xBtnLft);
        assertWentHome(screen);
    }

    @Test
    public void aPaidCheckoutConfirmsTheBookingAndShowsTheTicket() throws Exception {
        Intent gateway = openGateway(R.id.xLinLayPUM, PayuActivity.class);
        PayUCheckoutPro.PAID_FOR_TESTS = true;
        // start idles the clock before building the screen, the same as in the other tests.
        assertTicketBooked(awaitStarted(start(gateway)));
    }
}
