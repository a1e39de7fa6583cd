/*
 * Books seats directly on the server with FlowSupport.book, which holds and then confirms them and
 * returns the PNR and OB number. The receipt or guest screen is then opened with the extras it
 * reads. The cancellation quote is followed into BusCancellationSummaryScreen, and the server's
 * ticket status, its taken seats and the local database are checked afterwards. The guest field
 * tests and the cancelled-receipt test make no booking. Their dialogs are read at once, since
 * those checks raise no server call.
 */
package com.meltanex.bus;

import static com.meltanex.bus.FlowSupport.awaitMessage;
import static com.meltanex.bus.FlowSupport.book;
import static com.meltanex.bus.FlowSupport.started;
import static com.meltanex.bus.FlowSupport.takenSeats;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.UiWait;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.common.models.Itinerary;
import com.meltanex.database.MeltaNexDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A booked ticket cancelled from its receipt (logged in) or found by a guest by PNR. */
@RunWith(RobolectricTestRunner.class)
public class TicketCancelTest {

    @Before
    public void server() throws Exception {
        // Called before every test, so booking, seat-layout and cancellation calls have a server
        // to reach.
        standin.StandInServer.ensureRunning();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Meena (user 103 of stubs/data/users.json) opens her ticket, as ItinerariesScreen opens it, and cancels it. */
    @Test
    public void receiptQuoteAndCancellationFreeTheSeats() throws Exception {
        // The ticket is booked for user 103 on seats 33 and 34. Both must show as taken first, so
        // the later check that they are free means the cancellation freed them.
        String[] ticket = book("103", "meena.iyer@example.com", "9884011223", "Meena Iyer", "33", "34");
        assertTrue(takenSeats().containsAll(java.util.Arrays.asList("33", "34")));
        // Saving the user id and name makes the app treat this user as logged in.
        new AppPrefrences(RuntimeEnvironment.getApplication()).saveUserId("103");
        new AppPrefrences(RuntimeEnvironment.getApplication()).saveName("Meena Iyer");

        Bundle extras = new Bundle();
        extras.putString("journey_date", FlowSupport.DATE);
        extras.putString("from_city", "BENGALURU");
        extras.putString("to_city", "CHENNAI");
        extras.putString("depart_time", "22:00");
        extras.putString("arrival_time", "05:30");
        extras.putString("time_ago", "");
        extras.putString("boobking_type", "Bus");
        // Keys are used exactly as the receipt reads them. The price of 1440 is two seats at Rs
        // 720.
        extras.putString("price", "1440");
        extras.putString("name", "Meena Iyer");
        extras.putString("seatNo", "33,34");
        extras.putString("via", "");
        extras.putString("travel_name", "Airavat Club Class (Volvo AC)");
        extras.putString("image", "ksrtc.gif");
        extras.putString("pnr", ticket[0]);
        extras.putString("obno", ticket[1]);
        extras.putString("stuid", "11");
        extras.putString("status", "ACTIVE");
        extras.putString("iscancelvalid", "yes");
        BusRecieptScreen receipt = Robolectric.buildActivity(BusRecieptScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), BusRecieptScreen.class).putExtras(extras)).setup().get();
        assertEquals("Confirmed", text(receipt, R.id.xTvTicketStatus));
        // The departure time "22:00" is shown in 12-hour form as "10:00 PM".
        assertEquals("10:00 PM", text(receipt, R.id.xTvDepartVal));
        assertEquals("\u20B9 1440", text(receipt, R.id.xTvTotalVal));

        // Cancel starts the quote screen and finishes the receipt.
        receipt.findViewById(R.id.xBtnCancelTkt).performClick();
        Intent quote = started(BusCancellationSummaryScreen.class);
        assertTrue(receipt.isFinishing());
        // 12 days ahead KSRTC keeps 10% of the Rs 1440 fare
        assertEquals("10%", quote.getStringExtra("keyCanPer"));
        String refund = quote.getStringExtra("keyRfnAmt");
        // The refund is 1440 minus 10% of 1440: 1440 − 144 = 1296. It is parsed and compared with
        // a small tolerance because the string may carry decimals.
        assertEquals(1296, Double.parseDouble(refund), 0.001);
        assertEquals(ticket[0], quote.getStringExtra("pnr"));

        BusCancellationSummaryScreen summary = Robolectric.buildActivity(BusCancellationSummaryScreen.class, quote).setup().get();
        assertEquals("33,34", text(summary, R.id.xTvSeatNo));
        summary.findViewById(R.id.xBtnConfirm).performClick();
        // The confirmation message must begin with the refund exactly as the quote string gave it.
        assertTrue(awaitMessage().startsWith("Your ticket is cancelled.\nRefund amount: \u20B9 " + refund));

        assertEquals("CANCELLED", FlowSupport.ticketStatus(ticket[0], "meena.iyer@example.com"));
        // After cancellation, both seats are gone from the server's taken list.
        assertFalse(takenSeats().contains("33"));
        assertFalse(takenSeats().contains("34"));
        String stored = null;
        // The local trip is looked up by PNR among the transactions queried with "NOT ACTIVE".
        // stored stays null if no row matches, and the assert then fails.
        for (Itinerary trip : MeltaNexDatabase.GET_DB_Instance(summary).sGetAllTransactions("NOT ACTIVE")) {
            if (trip.pnrNo.equals(ticket[0])) {
                stored = trip.ticketStatus;
            }
        }
        assertEquals("CANCELLED", stored);
    }

    /**
     * Types the PNR, e-mail and mobile and presses confirm. The screen is returned so the caller
     * can check whether it finished or which dialog it raised.
     */
    private static BusGuestCancelScreen guestScreen(String pnr, String email, String mobile) {
        BusGuestCancelScreen screen = Robolectric.buildActivity(BusGuestCancelScreen.class).setup().get();
        ((EditText) screen.findViewById(R.id.xEtPnr)).setText(pnr);
        ((EditText) screen.findViewById(R.id.xEtEmail)).setText(email);
        ((EditText) screen.findViewById(R.id.xEtMobile)).setText(mobile);
        screen.findViewById(R.id.xBtnConfirm).performClick();
        return screen;
    }

    @Test
    public void guestFindsTheTicketByPnrAndGetsTheQuote() throws Exception {
        // An empty user id books as a guest; one seat at Rs 720.
        String[] ticket = book("", "ravi.guest@example.com", "9000012345", "Ravi Kumar", "37");

        BusGuestCancelScreen screen = guestScreen(ticket[0], "ravi.guest@example.com", "+919000012345");
        Intent quote = started(BusCancellationSummaryScreen.class);
        assertTrue(screen.isFinishing());
        // The mobile typed with a +91 prefix is accepted, and the field is rewritten to its ten
        // digits.
        assertEquals("9000012345", ((EditText) screen.findViewById(R.id.xEtMobile)).getText().toString());
        assertEquals("Ravi Kumar", quote.getStringExtra("name"));
        assertEquals("BENGALURU", quote.getStringExtra("from_city"));
        assertEquals("CHENNAI", quote.getStringExtra("to_city"));
        assertEquals(ticket[0], quote.getStringExtra("pnr"));
        assertEquals(ticket[1], quote.getStringExtra("obno"));
        assertEquals("37", quote.getStringExtra("seatNo"));
        assertEquals("11", quote.getStringExtra("stuid"));
        // A refund of 648 is 720 minus 10% of 720: 720 − 72.
        assertEquals(648, Double.parseDouble(quote.getStringExtra("keyRfnAmt")), 0.001);
    }

    @Test
    public void guestWithAWrongPnrGetsTheServersRefusal() throws Exception {
        // The server refuses an unknown PNR and names it in the message. No screen is started, and
        // the guest screen stays open.
        BusGuestCancelScreen screen = guestScreen("MX999999", "ravi.guest@example.com", "9000012345");
        String refusal = awaitMessage();
        assertTrue(refusal, refusal.contains("MX999999"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void guestFieldsAreCheckedBeforeAnyCall() {
        // A PNR of one space counts as empty. The checks run in order: PNR, e-mail, then mobile.
        // Nine digits are refused, and so is the leading-zero form 0919000012345, while the +91
        // form is accepted in the guest test above.
        assertEquals("Please enter your PNR number", guestMessage(" ", "ravi.guest@example.com", "9000012345"));
        assertEquals("Please enter valid Email Id", guestMessage("MX1", "ravi.guest@", "9000012345"));
        assertEquals("Please Enter your valid 10 digit Mobile Number", guestMessage("MX1", "ravi.guest@example.com", "900001234"));
        assertEquals("Please Enter your valid 10 digit Mobile Number", guestMessage("MX1", "ravi.guest@example.com", "0919000012345"));
        // None of the four refusals started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String guestMessage(String pnr, String email, String mobile) {
        guestScreen(pnr, email, mobile);
        // The dialog text is read at once without waiting, which works because these refusals are
        // raised without a server call.
        return UiWait.dialogText();
    }

    @Test
    public void receiptOfACancelledTicketHasNoCancelButton() {
        // Only three extras are given. With status CANCELLED and iscancelvalid "no", the receipt
        // shows "Cancelled" and hides the cancel button.
        Bundle extras = new Bundle();
        extras.putString("seatNo", "7");
        extras.putString("status", "CANCELLED");
        extras.putString("iscancelvalid", "no");
        BusRecieptScreen receipt = Robolectric.buildActivity(BusRecieptScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), BusRecieptScreen.class).putExtras(extras)).setup().get();
        assertEquals("Cancelled", text(receipt, R.id.xTvTicketStatus));
        assertEquals(View.GONE, receipt.findViewById(R.id.xBtnCancelTkt).getVisibility());
    }
}
