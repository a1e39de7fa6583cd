/*
 * Tests seat selection on the Mumbai–Pune route: seats booked through an earlier summary stay
 * disabled, the number of seats that can be picked is capped, and the pick is handed on to the
 * boarding screen. It also checks that a return leg needs as many seats as the onward leg. Legs
 * come from BusFlow.pick, so each test runs a real search and tap first.
 */
package com.meltanex.bus;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.UiWait.until;
import static com.meltanex.bus.BusFlow.MUMBAI;
import static com.meltanex.bus.BusFlow.PUNE;
import static com.meltanex.bus.BusFlow.intent;
import static com.meltanex.bus.BusFlow.leg;
import static com.meltanex.bus.BusFlow.legs;
import static com.meltanex.bus.BusFlow.pick;
import static com.meltanex.bus.BusFlow.start;
import static com.meltanex.bus.BusFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;

import com.meltanex.R;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.utils.ErrorMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BusSeatSelectionScreenTest {

    @Before
    public void setUp() throws Exception {
        BusFlow.setUp();
    }

    private static BusSeatSelectionScreen seats(ArrayList<ParcelSelecetedService> legs, int index) throws Exception {
        final BusSeatSelectionScreen screen = start(BusSeatSelectionScreen.class, intent(BusSeatSelectionScreen.class, legs, index));
        final GridLayout grid = screen.findViewById(R.id.xGlSeats);
        // The grid fills only after the seat layout arrives from a background thread, so the
        // screen is returned only once it has children.
        until(() -> grid.getChildCount() > 0);
        return screen;
    }

    private static View seat(BusSeatSelectionScreen screen, String seatNo) {
        // Each seat view is tagged with its seat number as a string.
        return screen.findViewById(R.id.xGlSeats).findViewWithTag(seatNo);
    }

    @Test
    public void bookedSeatsCantBePickedNorMoreThanAllowedAndThePickGoesToBoarding() throws Exception {
        // seats 9 and 10 of the 06:30 Mumbai-Pune bus are held by an earlier booking
        ArrayList<ParcelSelecetedService> earlier = pick(legs(leg(MUMBAI, PUNE, 20)), 0, "06:30 AM");
        // Blocks seats 9 and 10 through the summary screen. Done showing, rather than a dialog,
        // shows that the block went through.
        BusFlow.seatsAndPoints(earlier.get(0).getSelectedService(), "9", "10");
        assertEquals(View.VISIBLE, BusFlow.blocked(BusFlow.summary(earlier)).findViewById(R.id.xTvDone).getVisibility());

        // The same bus on the same day, so seat 9 now shows as booked.
        BusSeatSelectionScreen screen = seats(pick(legs(leg(MUMBAI, PUNE, 20)), 0, "06:30 AM"), 0);
        assertFalse(seat(screen, "9").isEnabled());
        seat(screen, "9").performClick();
        // The click on the disabled seat leaves the count at zero.
        assertEquals("0 Seat(s) Selected", BusFlow.text(screen, R.id.xTvSelSeats));

        screen.findViewById(R.id.xBtnNext).performClick();
        assertEquals(ErrorMessages.NO_SEAT_SELECTED, dialogText());

        // at most 6 seats on this bus
        for (String no : new String[]{"11", "12", "13", "14", "15", "16", "17"}) {
            seat(screen, no).performClick();
        }
        // The seventh seat, 17, is refused with this toast, leaving 11 to 16 picked.
        assertEquals("You can select at most 6 seat(s)", ShadowToast.getTextOfLatestToast());
        // Tapping a picked seat again releases it, so five remain.
        seat(screen, "16").performClick();
        assertTrue(BusFlow.text(screen, R.id.xTvSelSeats).startsWith("5 Seat(s) Selected: 11, 12, 13, 14, 15"));

        screen.findViewById(R.id.xBtnNext).performClick();
        Intent boarding = started(screen);
        assertEquals(BusSelectedDepartScreen.class.getName(), boarding.getComponent().getClassName());
        SelecetedService leg = boarding.<ParcelSelecetedService>getParcelableArrayListExtra("keySelSrvs").get(0).getSelectedService();
        assertEquals(Arrays.asList("11", "12", "13", "14", "15"), leg.getSelectedSeat());
    }

    @Test
    public void theReturnLegTakesAsManySeatsAsTheOnwardLeg() throws Exception {
        // Onward on day 21 and return on day 22; seats 3 and 4 are set directly on the onward leg
        // instead of through a seat screen.
        ArrayList<ParcelSelecetedService> trip = pick(legs(leg(MUMBAI, PUNE, 21), leg(PUNE, MUMBAI, 22)), 0, "06:30 AM");
        trip.get(0).getSelectedService().setSelectedSeat(new ArrayList<String>(Arrays.asList("3", "4")));
        // The results screen for leg 1 hands the onward leg on along with its two seats.
        trip = pick(trip, 1, "06:00 PM");

        BusSeatSelectionScreen screen = seats(trip, 1);
        seat(screen, "20").performClick();
        screen.findViewById(R.id.xBtnNext).performClick();
        // One seat against two onward seats: the dialog names the count needed.
        assertEquals(ErrorMessages.INVALID_SEAT_SELECTED + " 2 seat(s)", dialogText());

        seat(screen, "21").performClick();
        seat(screen, "22").performClick();
        // With two seats picked, seat 22 is refused.
        assertEquals("You can select at most 2 seat(s)", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.xBtnNext).performClick();
        // Next keeps keyIndex 1, the return leg.
        assertEquals(1, started(screen).getIntExtra("keyIndex", -1));
    }
}
