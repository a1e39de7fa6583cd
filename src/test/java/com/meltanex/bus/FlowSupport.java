package com.meltanex.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.bus.srvapi.BusServerAPI_TentativeConfirmBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.bus.srvapi.seatLayout;
import com.meltanex.bus.srvapi.tentativeBookingResponse;
import com.meltanex.bus.srvapi.ticketDetailsResponse;

import org.ksoap2.serialization.SoapObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the log-in, receipt and cancellation tests share: waiting for a screen's background work
 * (real threads posting to the main looper), the activity a screen started, the message it shows,
 * and bus tickets booked on the stand-in server through the app's own SOAP calls.
 */
final class FlowSupport {

    /** Journey date of the tickets booked here: service 1001 (Bengaluru to Chennai, 22:00, Rs 720 a seat). */
    static final String DATE = LocalDate.now().plusDays(12).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

    private FlowSupport() {
    }

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen's background work did not finish");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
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

    /** The text of the message dialog on top (CustomDialog or the log-in screens' pop-up), or null. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(R.id.xTvMsg);
        if (text == null) {
            text = dialog.findViewById(R.id.xTvAlertMessage);
        }
        return text == null ? null : text.getText().toString();
    }

    static String awaitMessage() {
        until(() -> message() != null);
        return message();
    }

    // ---- the SOAP side, as the app calls it ---------------------------------------------------

    interface Call {
        void on(EventHandler_BSApi handler) throws Exception;
    }

    static final class Reply implements EventHandler_BSApi {
        volatile boolean done;
        Object result;
        Exception error;

        @Override
        public void ServerApiCallStarted_BSApi() {
        }

        @Override
        public void ServerApiResponseRecieved_BSApi(String operationName, Object result) {
            this.result = result;
            done = true;
        }

        @Override
        public void ServerApiResponseRecievedWithException_BSApi(Exception ex) {
            error = ex;
            done = true;
        }

        @Override
        public void ServerApiCallStopped_BSApi() {
        }
    }

    static Object call(Call call) throws Exception {
        Reply reply = new Reply();
        call.on(reply);
        until(() -> reply.done);
        if (reply.error != null) {
            throw new AssertionError(reply.error);
        }
        return reply.result;
    }

    private static SoapObject place(String code, String id, String name) {
        SoapObject p = new SoapObject();
        p.addProperty("placeCode", code);
        p.addProperty("placeID", id);
        p.addProperty("placeName", name);
        return p;
    }

    /** Holds and books the seats on service 1001 on DATE, paid; returns {pnr, OB number}. */
    static String[] book(String oumId, String email, String mobile, String passenger, String... seats) throws Exception {
        SoapObject block = new SoapObject();
        block.addProperty("arrivalDate", DATE);
        block.addProperty("arrivalTime", "05:30");
        block.addProperty("biFromPlace", place("BLR", "1", "Bengaluru"));
        block.addProperty("biToPlace", place("MAS", "2", "Chennai"));
        block.addProperty("biWSClientRefNo", "12345678901234567890");
        block.addProperty("biWSOBNo", "0");
        block.addProperty("oumID", oumId);
        block.addProperty("classID", "3");
        block.addProperty("classLayoutID", "21");
        block.addProperty("corpCode", "KSRTC");
        block.addProperty("departureTime", "22:00");
        block.addProperty("journeyDate", DATE);
        SoapObject address = new SoapObject();
        address.addProperty("email", email);
        address.addProperty("mobileNo", mobile);
        block.addProperty("passengerAddress", address);
        SoapObject selected = new SoapObject();
        for (int i = 0; i < seats.length; i++) {
            SoapObject seat = new SoapObject();
            seat.addProperty("mainPassenger", i == 0 ? "Y" : "N");
            seat.addProperty("passngerAge", "34");
            seat.addProperty("passngerGender", "F");
            seat.addProperty("passngerName", passenger);
            seat.addProperty("passngerType", "A");
            seat.addProperty("seatNo", seats[i]);
            selected.addProperty("selectedSeat", seat);
        }
        block.addProperty("selectedSeats", selected);
        block.addProperty("serviceID", "1001");
        block.addProperty("stuID", "11");
        block.addProperty("totalPassengers", Integer.toString(seats.length));
        block.addProperty("tripNo", "1");
        block.addProperty("tripType", "O");
        SoapObject hold = new SoapObject();
        hold.addProperty("seatBlock", block);
        tentativeBookingResponse held = (tentativeBookingResponse) call(
                h -> BusServerAPI_TentativeConfirmBooking.GET_OBJ_BUS_SERVER_API(h).TentativeBookingsAsync(hold));
        assertEquals(held.wsResponse.message, "0", held.wsResponse.statusCode);

        SoapObject confirm = new SoapObject();
        confirm.addProperty("biReturnWSClientRefNo", "");
        confirm.addProperty("biReturnWSOBNo", "");
        confirm.addProperty("biWSClientRefNo", "12345678901234567890");
        confirm.addProperty("biWSOBNo", held.biWSOBNo);
        confirm.addProperty("oumID", oumId);
        confirm.addProperty("returnStuID", "");
        confirm.addProperty("stuID", "11");
        confirm.addProperty("tripNo", "1");
        confirm.addProperty("tripType", "O");
        SoapObject pg = new SoapObject();
        pg.addProperty("gatewayAmount", held.biFinalFare);
        pg.addProperty("gatewayStatus", "success");
        pg.addProperty("gatewayTransactionID", "T-" + held.biWSOBNo);
        confirm.addProperty("pgInfo", pg);
        confirmBkgResponse booked = (confirmBkgResponse) call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).ConfirmBookingAsync(confirm));
        assertEquals(booked.wsResponse.message, "0", booked.wsResponse.statusCode);
        return new String[]{booked.pnrNo, held.biWSOBNo};
    }

    /** The seats of service 1001 on DATE that are booked or held. */
    static List<String> takenSeats() throws Exception {
        SoapObject request = new SoapObject();
        request.addProperty("biFromPlace", place("BLR", "1", "Bengaluru"));
        request.addProperty("biToPlace", place("MAS", "2", "Chennai"));
        request.addProperty("classID", "3");
        request.addProperty("classLayoutID", "21");
        request.addProperty("journeyDate", DATE);
        request.addProperty("serviceID", "1001");
        request.addProperty("stuID", "11");
        request.addProperty("totalPassengers", "1");
        seatLayout layout = (seatLayout) call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetSeatLayoutAsync(request));
        return Arrays.asList(layout.bookedSeatNos == null ? new String[0] : layout.bookedSeatNos.split(","));
    }

    /** The ticket's status on the server ("BOOKED", "CANCELLED"). */
    static String ticketStatus(String pnr, String email) throws Exception {
        SoapObject request = new SoapObject();
        request.addProperty("emailID", email);
        request.addProperty("mobileNo", "");
        request.addProperty("pnrNo", pnr);
        ticketDetailsResponse ticket = (ticketDetailsResponse) call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetTicketDetailsAsync(request));
        return ticket.txnDetails.get(0).txnStatus;
    }
}
