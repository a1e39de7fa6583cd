/*
 * Tests the boarding screen that follows seat selection: the seats and the server's default points
 * are shown, and a boarding or drop-off point is chosen on BoardingDropPointsScreen. Next goes to
 * the passenger screen on a one-way trip, or back to the results screen for the return leg. choose
 * starts the points screen from the captured intent and returns its result with receiveResult,
 * because Robolectric does not run started screens.
 */
package com.meltanex.bus;

import static com.meltanex.UiWait.until;
import static com.meltanex.bus.BusFlow.BENGALURU;
import static com.meltanex.bus.BusFlow.CHENNAI;
import static com.meltanex.bus.BusFlow.clickRow;
import static com.meltanex.bus.BusFlow.intent;
import static com.meltanex.bus.BusFlow.leg;
import static com.meltanex.bus.BusFlow.legs;
import static com.meltanex.bus.BusFlow.pick;
import static com.meltanex.bus.BusFlow.start;
import static com.meltanex.bus.BusFlow.started;
import static com.meltanex.bus.BusFlow.startedForResult;
import static com.meltanex.bus.BusFlow.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meltanex.R;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.database.MeltaNexDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BusSelectedDepartScreenTest {

    @Before
    public void setUp() throws Exception {
        BusFlow.setUp();
    }

    /** The boarding screen of leg "index" once the server's points are shown. */
    private static BusSelectedDepartScreen boarding(ArrayList<ParcelSelecetedService> trip, int index) throws Exception {
        final BusSelectedDepartScreen screen = start(BusSelectedDepartScreen.class, intent(BusSelectedDepartScreen.class, trip, index));
        // The wait takes the drop-off label filling in as the sign that the server's points are
        // shown.
        until(() -> text(screen, R.id.xTvDropOffPoint).length() > 0);
        return screen;
    }

    /** Opens the points screen from a block and hands back what it returns: a tap on a row, or Back. */
    private static BoardingDropPointsScreen choose(BusSelectedDepartScreen screen, int block, int row) {
        screen.findViewById(block).performClick();
        ShadowActivity.IntentForResult asked = startedForResult(screen);
        BoardingDropPointsScreen points = start(BoardingDropPointsScreen.class, asked.intent);
        if (row < 0) {
            points.onBackPressed();
        } else {
            clickRow((ListView) points.findViewById(R.id.xLvPoints), row);
        }
        shadowOf(screen).receiveResult(asked.intent, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());
        return points;
    }

    @Test
    public void pointsFromTheServerArePickedOnTheirScreenThenPassengersFollow() throws Exception {
        // The 10:00 PM Bengaluru–Chennai bus on day 15.
        ArrayList<ParcelSelecetedService> trip = pick(legs(leg(BENGALURU, CHENNAI, 15)), 0, "10:00 PM");
        // The seats are given out of order, 10 before 9.
        trip.get(0).getSelectedService().setSelectedSeat(new ArrayList<String>(Arrays.asList("10", "9")));
        BusSelectedDepartScreen screen = boarding(trip, 0);
        assertEquals("2 Seat(s) Selected", text(screen, R.id.xTvSelSeat));
        // The screen lists them sorted.
        assertEquals("9,10", text(screen, R.id.xTvSeatNum));
        assertEquals("Kempegowda Bus Station", text(screen, R.id.xTvBoardingPoint));
        assertEquals("10:00 PM at", text(screen, R.id.xTvBoardingTime));
        // Kept to check that Back leaves it unchanged.
        String drop = text(screen, R.id.xTvDropOffPoint);

        // Row 2 of the boarding list is Silk Board, and picking it also shows the pick-up label.
        BoardingDropPointsScreen points = choose(screen, R.id.xLinLayBoardingPoint, 2);
        assertEquals("Boarding Points", text(points, R.id.xTvPointsTitle));
        assertEquals("Silk Board", text(screen, R.id.xTvBoardingPoint));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xTvPickUpPoint).getVisibility());

        // Back from the drop-off points keeps the point shown
        choose(screen, R.id.xLinLayDropOffPoint, -1);
        assertEquals(drop, text(screen, R.id.xTvDropOffPoint));
        // The drop-off label stays hidden because no drop-off point was chosen.
        assertEquals(View.GONE, screen.findViewById(R.id.xTvDropPoint).getVisibility());

        screen.findViewById(R.id.xBtnNext).performClick();
        Intent passengers = started(screen);
        assertEquals(PassengerInfoScreen.class.getName(), passengers.getComponent().getClassName());
        ParcelSelecetedService handedOn = passengers.<ParcelSelecetedService>getParcelableArrayListExtra("keySelSrvs").get(0);
        // The chosen point travels on in the leg handed to the passenger screen.
        assertEquals("Silk Board", handedOn.getSelectedService().getBoardingPoint().sGet_BoardingDropPoint().sGetPointName());
        // passengers and the ticket take the seats in number order: seat 9 is the main passenger's
        assertEquals(Arrays.asList("9", "10"), handedOn.getSelectedService().getSelectedSeat());
    }

    @Test
    public void aRoundTripSearchesTheReturnLegNext() throws Exception {
        // Onward on day 16, return on day 18.
        ArrayList<ParcelSelecetedService> trip = pick(legs(leg(BENGALURU, CHENNAI, 16), leg(CHENNAI, BENGALURU, 18)), 0, "10:00 PM");
        trip.get(0).getSelectedService().setSelectedSeat(new ArrayList<String>(Arrays.asList("5")));
        BusSelectedDepartScreen screen = boarding(trip, 0);
        // With a return leg still to pick, Next goes to the results screen at index 1 instead of
        // the passenger screen.
        screen.findViewById(R.id.xBtnNext).performClick();
        Intent next = started(screen);
        assertEquals(BusGetSearchScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("keyIndex", -1));

        final BusGetSearchScreen returnLeg = start(BusGetSearchScreen.class, next);
        final ListView list = returnLeg.findViewById(R.id.xList);
        // The return search runs on real threads, so the wait lasts until rows are listed.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals("CHENNAI to BENGALURU", text(returnLeg, R.id.xTvHeader));
        assertEquals("10:30 PM", BusFlow.rowText(list, 0, R.id.xTvDepartTime));
        // The panel above the list shows the onward bus picked earlier, leaving at 10:00 PM.
        assertEquals(View.VISIBLE, returnLeg.findViewById(R.id.xRellaySelectedDepart).getVisibility());
        assertEquals("10:00 PM", text(returnLeg, R.id.xTvDepartTime));
        // the round trip was saved once, as searched; the return leg is not saved again
        assertEquals(1, MeltaNexDatabase.GET_DB_Instance(returnLeg).mGetLastSearch().getCount());
    }
}
