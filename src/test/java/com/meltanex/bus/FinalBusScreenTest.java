/*
 * Tests FinalBusScreen, the booking summary, through the BusFlow helpers. trip picks a Mumbai to
 * Pune departure and sets its seats and points. summary and blocked then open the screen and let
 * it hold those seats on the server. Each test checks what the screen shows and which screen it
 * starts next: going on to payment, applying a coupon, and choosing another seat after a clash.
 * Each test uses a different days-ahead date (25, 26, 27), so seats held in one test sit on a
 * different journey from the others', except for the deliberate clash inside the third test.
 */
package com.meltanex.bus;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static com.meltanex.bus.BusFlow.MUMBAI;
import static com.meltanex.bus.BusFlow.PUNE;
import static com.meltanex.bus.BusFlow.blocked;
import static com.meltanex.bus.BusFlow.leg;
import static com.meltanex.bus.BusFlow.legs;
import static com.meltanex.bus.BusFlow.pick;
import static com.meltanex.bus.BusFlow.started;
import static com.meltanex.bus.BusFlow.startedForResult;
import static com.meltanex.bus.BusFlow.summary;
import static com.meltanex.bus.BusFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.meltanex.R;
import com.meltanex.bus.models.BusTransactionCounter;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.payment.PaymentModeScreen;
import com.meltanex.utils.ErrorMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FinalBusScreenTest {

    @Before
    public void setUp() throws Exception {
        BusFlow.setUp();
        // The flag is static, so it is set after BusFlow.setUp and before any screen opens, and it
        // holds for every test in this class.
        BusTransactionCounter.IS_TRANSACTION_TIME = true;
    }

    /** The 06:30 Mumbai-Pune bus (₹ 515 a seat) some days ahead, with these seats and its points chosen. */
    private static ArrayList<ParcelSelecetedService> trip(int daysAhead, String... seats) throws Exception {
        // pick chooses the service labelled 06:30 AM for leg 0 of a one-leg journey. The returned
        // list has one entry per leg, and the test reads it at index 0.
        ArrayList<ParcelSelecetedService> trip = pick(legs(leg(MUMBAI, PUNE, daysAhead)), 0, "06:30 AM");
        BusFlow.seatsAndPoints(trip.get(0).getSelectedService(), seats);
        return trip;
    }

    @Test
    public void seatsAreBlockedWithThePointsToEarnAndDoneOpensPayment() throws Exception {
        // Two seats at ₹ 515 each give the expected total of 1030 (2 × 515).
        FinalBusScreen screen = blocked(summary(trip(25, "5", "6")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xTvDone).getVisibility());
        assertEquals("1030", text(screen, R.id.xTvTotalFareVal));
        assertEquals("5, 6", text(screen, R.id.xTvDepartSeatVal));
        assertEquals("Main Stand at 06:30 AM", text(screen, R.id.xTvDepartPickUpVal));
        assertEquals(View.GONE, screen.findViewById(R.id.xLinLayReturnTrip).getVisibility());
        // Only the form of the points text is checked: a positive whole number with no leading
        // zero, not an exact amount.
        assertTrue(text(screen, R.id.xTvDepartPoints).matches("Earn [1-9][0-9]* points"));

        // Done must start PaymentModeScreen and finish this screen; isFinishing is checked at the
        // end of the test.
        screen.findViewById(R.id.xTvDone).performClick();
        Intent payment = started(screen);
        assertEquals(PaymentModeScreen.class.getName(), payment.getComponent().getClassName());
        // No coupon is applied here, so the amount passed to payment equals the total fare shown.
        assertEquals("1030", payment.getStringExtra("keyAmtToBePaid"));
        ArrayList<TentativeBooking> held = payment.getParcelableArrayListExtra("keyTentativeBooking");
        assertEquals(1, held.size());
        CouponRedeemPointModel model = payment.getParcelableExtra("keyCpnRdmMdl");
        // The coupon model carries the OB number of the single tentative booking, which links the
        // payment to the seats that were held.
        assertEquals(held.get(0).getBiWSOBNo(), model.getobNo());
        assertEquals("SIO", model.gettravelType());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCouponIsRefusedOrAppliedByTheBackEnd() throws Exception {
        FinalBusScreen screen = blocked(summary(trip(26, "7", "8")));
        // Tapping xIvChecked opens the coupon entry area; code and apply are the field and button
        // used for both attempts below.
        screen.findViewById(R.id.xIvChecked).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xRelLayCouponEdit).getVisibility());
        EditText code = screen.findViewById(R.id.xEtCpnCode);
        View apply = screen.findViewById(R.id.xBtnApplyCoupon1);

        code.setText("NOSUCH");
        apply.performClick();
        // The refusal comes back from the server later, so the test waits for the dialog text.
        // Dismissing it with xBtnOk must leave the discount row hidden.
        until(() -> "Invalid coupon code.".equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.xBtnOk).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.xLinLayDiscountmsg).getVisibility());

        code.setText("SAVE10");
        apply.performClick();
        // The discount row appears only after the server accepts the code, so the test waits for
        // it.
        until(() -> screen.findViewById(R.id.xLinLayDiscountmsg).getVisibility() == View.VISIBLE);
        // SAVE10 takes 103 off, which is 10% of 1030. The total fare still reads 1030, so the
        // discount is shown separately from the total.
        assertEquals("103", text(screen, R.id.xTvDisVal));
        assertEquals("SAVE10", text(screen, R.id.xTvDepartCouponCodeVal));
        assertEquals("1030", text(screen, R.id.xTvTotalFareVal));
        // After a coupon is accepted, the apply button has no click listener left, so a second
        // coupon cannot be applied on this screen.
        assertFalse(apply.hasOnClickListeners());
    }

    @Test
    public void aSeatTakenMeanwhileGivesItsDialogAndAnotherSeatCanBeChosen() throws Exception {
        // The first summary holds seat 9 on day 27. A second summary for the same seat and date
        // then gets the SEAT_OCCUPIED_ONWARDS dialog.
        blocked(summary(trip(27, "9")));
        ArrayList<ParcelSelecetedService> late = trip(27, "9");
        FinalBusScreen screen = blocked(summary(late));
        assertEquals(ErrorMessages.SEAT_OCCUPIED_ONWARDS, dialogText());

        // The dialog's left button reopens BusSeatSelectionScreen for a result. keyIndex 0 names
        // the onward leg.
        ShadowDialog.getLatestDialog().findViewById(R.id.xBtnLft).performClick();
        ShadowActivity.IntentForResult again = startedForResult(screen);
        assertEquals(BusSeatSelectionScreen.class.getName(), again.intent.getComponent().getClassName());
        assertEquals(0, again.intent.getIntExtra("keyIndex", -1));

        ActivityController<BusSeatSelectionScreen> controller = Robolectric.buildActivity(BusSeatSelectionScreen.class, again.intent);
        // Marking the summary as the calling activity lets the seat screen's setResult be read
        // back and handed to the summary.
        shadowOf(controller.get()).setCallingActivity(screen.getComponentName());
        final BusSeatSelectionScreen seats = controller.setup().get();
        // The seat layout loads asynchronously, so the test waits until seat 10's view exists.
        // Seat 9 is then disabled because the first booking holds it.
        until(() -> seats.findViewById(R.id.xGlSeats).findViewWithTag("10") != null);
        assertFalse(seats.findViewById(R.id.xGlSeats).findViewWithTag("9").isEnabled());
        seats.findViewById(R.id.xGlSeats).findViewWithTag("10").performClick();
        seats.findViewById(R.id.xBtnNext).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(seats).getResultCode());

        // The seat screen's result is delivered with the original request intent. The summary then
        // holds the new seat and shows Done again, which is why the test waits on Done's
        // visibility.
        shadowOf(screen).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(seats).getResultIntent());
        until(() -> screen.findViewById(R.id.xTvDone).getVisibility() == View.VISIBLE);
        assertEquals("10", text(screen, R.id.xTvDepartSeatVal));
        // The check is made on the trip list the test passed to summary. Its selected seat now
        // reads 10 instead of 9.
        assertEquals(Arrays.asList("10"), late.get(0).getSelectedService().getSelectedSeat());
    }
}
