package com.meltanex.bus;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltanex.R;
import com.meltanex.Trips;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.bus.srvapi.seatLayout;
import com.meltanex.bus.srvapi.tentativeBookingResponse;
import com.meltanex.bus.srvapi.ticketDetailsResponse;

import org.ksoap2.serialization.SoapObject;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What the log-in, receipt and cancellation tests share: the activity a screen started, the message
 * it shows, and bus tickets booked on the stand-in server through the app's own SOAP calls (Trips).
 */
final class FlowSupport {

    /** Journey date of the tickets booked here: service 1001 (Bengaluru to Chennai, 22:00, Rs 720 a seat). */
    static final String DATE = Trips.date(12);

    private FlowSupport() {
    }

    /** Waits for the next activity the app starts and returns its intent. */
    static Intent started() {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static Intent started(Class<?> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String awaitMessage() {
        until(() -> !dialogText().isEmpty());
        return dialogText();
    }

    /** Holds and books the seats on service 1001 on DATE, paid; returns {pnr, OB number}. */
    static String[] book(String oumId, String email, String mobile, String passenger, String... seats) throws Exception {
        SoapObject block = Trips.seatBlock(Trips.NIGHT, DATE, Trips.CLIENT_REF, oumId, email, mobile,
                Trips.seats(i -> passenger, "34", "F", seats));
        tentativeBookingResponse held = (tentativeBookingResponse) Trips.result(Trips.hold(block));
        assertEquals(held.wsResponse.message, "0", held.wsResponse.statusCode);

        confirmBkgResponse booked = (confirmBkgResponse) Trips.result(
                Trips.confirm(held.biWSOBNo, oumId, "11", held.biFinalFare, "success", "T-" + held.biWSOBNo));
        assertEquals(booked.wsResponse.message, "0", booked.wsResponse.statusCode);
        return new String[]{booked.pnrNo, held.biWSOBNo};
    }

    /** The seats of service 1001 on DATE that are booked or held. */
    static List<String> takenSeats() throws Exception {
        return Trips.taken((seatLayout) Trips.result(Trips.seatLayout(Trips.NIGHT, DATE)));
    }

    /** The ticket's status on the server ("BOOKED", "CANCELLED"). */
    static String ticketStatus(String pnr, String email) throws Exception {
        ticketDetailsResponse ticket = (ticketDetailsResponse) Trips.result(Trips.ticket(pnr, email, ""));
        return ticket.txnDetails.get(0).txnStatus;
    }
}
