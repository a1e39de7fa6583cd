/*
 * Exercises the bus results screen against the server that BusFlow.setUp starts: listing order,
 * the corporation and price sort buttons, the filter menu's corporation pop-up and departure-time
 * seek bar, the toast for a route with no buses, and the limits on moving the journey day. Each
 * test builds its legs with BusFlow.leg and opens the screen through results, which waits for the
 * loading dialog to close. Rows are then read by asking the adapter for a fresh row view. Clicks
 * run synchronously, so only searches, whose answers come back from real threads, need a wait.
 */
package com.meltanex.bus;

import static com.meltanex.UiWait.until;
import static com.meltanex.bus.BusFlow.BENGALURU;
import static com.meltanex.bus.BusFlow.CHENNAI;
import static com.meltanex.bus.BusFlow.MYSURU;
import static com.meltanex.bus.BusFlow.PUNE;
import static com.meltanex.bus.BusFlow.clickRow;
import static com.meltanex.bus.BusFlow.intent;
import static com.meltanex.bus.BusFlow.leg;
import static com.meltanex.bus.BusFlow.legs;
import static com.meltanex.bus.BusFlow.rowText;
import static com.meltanex.bus.BusFlow.start;
import static com.meltanex.bus.BusFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meltanex.R;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BusGetSearchScreenTest {

    /**
     * Runs before every test; the image loader is initialised only when it isn't yet, so repeated
     * calls add nothing.
     */
    @Before
    public void setUp() throws Exception {
        BusFlow.setUp();
    }

    /**
     * Starts the screen on leg "index" and returns once the latest dialog stops showing. The
     * screen must have shown a dialog by then, because the check calls isShowing on
     * ShadowDialog.getLatestDialog without a null test.
     */
    private static BusGetSearchScreen results(ArrayList<ParcelSelecetedService> legs, int index) throws Exception {
        final BusGetSearchScreen screen = start(BusGetSearchScreen.class, intent(BusGetSearchScreen.class, legs, index));
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /**
     * Joins each row's corporation label with single spaces and trims the trailing one, so rows
     * TNSTC then KSRTC read "TNSTC KSRTC" and an empty list reads "".
     */
    private static String corporations(ListView list) {
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown += rowText(list, i, R.id.xTvType) + " ";
        }
        return shown.trim();
    }

    /**
     * Taps the corporation block, then clicks every pop-up row whose text equals name; the loop
     * does not stop at the first match. The closing assertion checks that the pick dismissed the
     * pop-up.
     */
    private static void chooseCorporation(BusGetSearchScreen screen, String name) {
        screen.findViewById(R.id.xRellayCorporation).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView choices = popup.findViewById(R.id.xCorporationList);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (name.equals(rowText(choices, i, R.id.xTvText))) {
                clickRow(choices, i);
            }
        }
        assertFalse(popup.isShowing());
    }

    /** Drags a thumb of a seek bar from one spot to another, as a finger would. */
    private static void drag(View bar, float fromX, float toX) {
        // Gives the bar a 600 by 40 frame so the x positions below fall inside it; y 20 is its
        // vertical middle.
        bar.layout(0, 0, 600, 40);
        // All three events share this down time; the move and the up follow 50 and 100 ms later,
        // both at toX.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void servicesAreListedSortedAndFilteredAndAPickOpensSeatSelection() throws Exception {
        BusGetSearchScreen screen = results(legs(leg(BENGALURU, CHENNAI, 10)), 0);
        ListView list = screen.findViewById(R.id.xList);
        // first by departure: 07:15 (TNSTC) before 22:00 (KSRTC)
        assertEquals("TNSTC KSRTC", corporations(list));
        assertEquals("07:15 AM", rowText(list, 0, R.id.xTvDepartTime));

        screen.findViewById(R.id.xBtnCorporation).performClick();
        assertEquals("KSRTC TNSTC", corporations(list));
        screen.findViewById(R.id.xBtnPrice).performClick();
        assertEquals("TNSTC KSRTC", corporations(list));

        screen.findViewById(R.id.xIvFilter).performClick();
        assertTrue(screen.getSlideMenu().isOpen());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xLinLayRightBg).getVisibility());

        chooseCorporation(screen, "KSRTC");
        assertEquals("KSRTC", corporations(list));
        chooseCorporation(screen, "All");
        assertEquals("TNSTC KSRTC", corporations(list));

        // departure from 12:00 on: only the 22:00 bus
        View timeBar = ((ViewGroup) screen.findViewById(R.id.timelayout)).getChildAt(0);
        // Dragging from 0 to 300, half of the 600-pixel width, sets the lower bound to 12:00 per
        // the label, which drops the 07:15 bus.
        drag(timeBar, 0, 300);
        assertEquals("12:00 Hrs - 24:00 Hrs", BusFlow.text(screen, R.id.xTvTimeVal));
        assertEquals("KSRTC", corporations(list));

        // Position 0 is now the 22:00 KSRTC bus, not the 07:15 one listed first, so the checks
        // below show that a tap goes through the filtered list.
        clickRow(list, 0);
        Intent seats = started(screen);
        assertEquals(BusSeatSelectionScreen.class.getName(), seats.getComponent().getClassName());
        assertEquals(0, seats.getIntExtra("keyIndex", -1));
        SelecetedService picked = seats.<ParcelSelecetedService>getParcelableArrayListExtra("keySelSrvs").get(0).getSelectedService();
        assertEquals("1001", picked.getServiceId());
        assertEquals(720, picked.getFare());
        assertEquals("22:00", picked.getDepartureTime());
    }

    @Test
    public void aBusLeavingAtTheFirstHourOfTheTimeFilterStaysListed() throws Exception {
        BusGetSearchScreen screen = results(legs(leg(BENGALURU, MYSURU, 10)), 0);
        ListView list = screen.findViewById(R.id.xList);
        assertEquals("09:00 AM", rowText(list, 0, R.id.xTvDepartTime));
        // This drag puts the lower bound at 09:00, the same time as the bus in row 0, which is
        // still counted, so the bound is inclusive.
        drag(((ViewGroup) screen.findViewById(R.id.timelayout)).getChildAt(0), 0, 232);
        assertEquals("09:00 Hrs - 24:00 Hrs", BusFlow.text(screen, R.id.xTvTimeVal));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aSearchWithNoServicesSaysSoAndShowsNoList() throws Exception {
        BusGetSearchScreen screen = results(legs(leg(BENGALURU, PUNE, 10)), 0);
        assertEquals("There is no service available.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.xList).getVisibility());
    }

    @Test
    public void dayChangesStayBetweenTodayTheReturnDateAndSixtyDaysAhead() throws Exception {
        BusGetSearchScreen today = results(legs(leg(BENGALURU, CHENNAI, 0)), 0);
        String shown = BusFlow.text(today, R.id.xTvJourneyDay);
        // A leg dated today can't move back: the toast shows and the day label keeps the text read
        // before the tap.
        today.findViewById(R.id.xTvPreviousDay).performClick();
        assertEquals("Sorry you can not book a ticket in previous day", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, BusFlow.text(today, R.id.xTvJourneyDay));

        BusGetSearchScreen roundTrip = results(legs(leg(BENGALURU, CHENNAI, 12), leg(CHENNAI, BENGALURU, 12)), 0);
        // Counting toasts shows that each tap adds exactly one new toast, rather than the test
        // reading one left over from an earlier screen.
        int toasts = ShadowToast.shownToastCount();
        // Both legs are 12 days ahead, so moving the onward leg one day later would pass the
        // return date.
        roundTrip.findViewById(R.id.xTvNextDay).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Sorry you can not book a ticket after your return date", ShadowToast.getTextOfLatestToast());

        BusGetSearchScreen farAhead = results(legs(leg(BENGALURU, CHENNAI, 60)), 0);
        toasts = ShadowToast.shownToastCount();
        // From day 60 the next day would be day 61, outside the 60-day window.
        farAhead.findViewById(R.id.xTvNextDay).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Sorry you can book a ticket only in advance of 60 days", ShadowToast.getTextOfLatestToast());

        // within the limits the day moves and the buses of that day are searched
        farAhead.findViewById(R.id.xTvPreviousDay).performClick();
        // A day change within the limits starts a new search behind a dialog; waiting for it to
        // close lets the label settle on day 59.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(BusFlow.daysAhead(59)),
                BusFlow.text(farAhead, R.id.xTvJourneyDay));
    }
}
