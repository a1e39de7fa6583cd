/*
 * Runs BilldeskPaymentActivity through to its StatusActivity and checks both outcomes: an unpaid
 * status shows the failure and returns home, and a paid one leads to the booked ticket. pay()
 * chains openGateway, the Billdesk screen and the status screen, so each test starts from
 * StatusActivity.
 */
package com.meltanex.payment;

import static com.meltanex.payment.PaymentFlow.assertTicketBooked;
import static com.meltanex.payment.PaymentFlow.assertWentHome;
import static com.meltanex.payment.PaymentFlow.awaitStarted;
import static com.meltanex.payment.PaymentFlow.openGateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.billdesk.sdk.LibraryPayment;
import com.meltanex.R;
import com.meltanex.utils.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Billdesk answers through SampleCallBack, which opens StatusActivity with the gateway's status. */
@RunWith(RobolectricTestRunner.class)
public class BilldeskPaymentActivityTest extends PaymentFlow {

    /** Hands the payment to Billdesk; the StatusActivity its answer opens. */
    private static StatusActivity pay() throws Exception {
        Intent gateway = openGateway(R.id.xLinLayBillDesk, BilldeskPaymentActivity.class);
        BilldeskPaymentActivity billdesk = Robolectric.buildActivity(BilldeskPaymentActivity.class, gateway).setup().get();
        Intent status = awaitStarted(billdesk);
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        // The Billdesk screen must finish itself once it has started the status screen.
        assertTrue(billdesk.isFinishing());
        return Robolectric.buildActivity(StatusActivity.class, status).setup().get();
    }

    @Test
    public void anUnpaidPaymentShowsTheFailureAndGoesHome() throws Exception {
        StatusActivity status = pay();
        assertEquals(ErrorMessages.TRNS_NOT_COMPLETED, ((TextView) status.findViewById(R.id.xTvStatusMsg)).getText().toString());
        status.findViewById(R.id.xBtnStatusOk).performClick();
        assertWentHome(status);
    }

    @Test
    public void aPaidPaymentConfirmsTheBookingAndShowsTheTicket() throws Exception {
        // The flag is set before pay() because the payment runs inside that call; PaymentFlow's
        // @After clears it again.
        LibraryPayment.PAID_FOR_TESTS = true;
        assertTicketBooked(awaitStarted(pay()));
    }
}
