/*
 * Checks ItinerariesScreen's Upcoming and Previous tabs of bus trips. With a network, the stored
 * ACTIVE trips are replaced by what the back end holds for the user; when the back end refuses the
 * user, the stored rows stay. Offline, the stored rows fill both tabs. Tests book through Trips
 * against the server that StandInServer runs and seed tickets into the database. They then build
 * the screen with start() and read list rows, tab visibility and the receipt intent a row click
 * starts.
 */
package com.meltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.bus.BusRecieptScreen;
import com.meltanex.common.models.Itinerary;
import com.meltanex.database.MeltaNexDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ItinerariesScreenTest {

	private MeltaNexDatabase db;

	@Before
	public void setUp() throws Exception {
		StandInServer.ensureRunning();
		db = MeltaNexDatabase.GET_DB_Instance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Only name and user id are saved; 102 gets a booking made through Trips, while 999 is a user
	 * the tests expect the back end to refuse.
	 */
	private static void login(String name, String userId) {
		AppPrefrences prefs = new AppPrefrences(RuntimeEnvironment.getApplication());
		prefs.saveName(name);
		prefs.saveUserId(userId);
	}

	private void ticket(String date, String pnr, String status) {
		// Same ticket as the home screen tests but with an empty boarding point; the OB number is
		// again "OB" plus the PNR.
		db.sInsert_BusTransaction("Bus", date, "Kolkata", "21:30", "Digha", "03:00", "wbtc.gif", "450", "Asha Rao", "4",
				"", "AC Seater", pnr, "OB" + pnr, "7", status);
	}

	/** The screen once its trips are loaded (the Upcoming tab is then shown). */
	private static ItinerariesScreen start() {
		ItinerariesScreen screen = Robolectric.buildActivity(ItinerariesScreen.class).setup().get();
		// The Upcoming panel becomes visible once the trips are loaded, so it is the signal
		// start() waits for.
		UiWait.until(() -> screen.findViewById(R.id.xRelLayUpcoming).getVisibility() == View.VISIBLE);
		return screen;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String statusOfRow(ListView list, int position) {
		return text(list.getAdapter().getView(position, null, list), R.id.xTvTicketStatus);
	}

	@Test
	public void tripsBookedOnTheBackEndAreSyncedListedAndOpenTheirReceipt() throws Exception {
		login("Vikram Shah", "102");
		ticket(Trips.date(7), "STALE", "ACTIVE"); // left from an earlier sync, gone from the back end
		// Holds seat 17 of Trips.MORNING for user 102 and pays with "success", giving the PNR the
		// sync should bring in; Trips.DATE is 23 days ahead, so the trip counts as upcoming.
		String pnr = Trips.pay(Trips.hold("102", "17"), "success");

		ItinerariesScreen screen = start();

		List<String> synced = new ArrayList<String>();
		// Collects the PNRs of all ACTIVE rows in database order, which the list is expected to
		// follow.
		for (Itinerary trip : db.sGetAllTransactions("ACTIVE")) {
			synced.add(trip.pnrNo);
		}
		assertTrue(synced.contains(pnr));
		assertFalse(synced.contains("STALE"));
		ListView upcoming = (ListView) screen.findViewById(R.id.xListUpComing);
		// The list must hold exactly the ACTIVE rows in that order, so indexOf(pnr) also finds the
		// PNR's row on screen.
		assertEquals(synced.size(), upcoming.getAdapter().getCount());
		assertEquals("Confirmed", statusOfRow(upcoming, synced.indexOf(pnr)));

		upcoming.performItemClick(null, synced.indexOf(pnr), 0);

		Intent receipt = shadowOf(screen).getNextStartedActivity();
		assertEquals(BusRecieptScreen.class.getName(), receipt.getComponent().getClassName());
		assertEquals(pnr, receipt.getStringExtra("pnr"));
		assertEquals(Trips.DATE, receipt.getStringExtra("journey_date"));
		// BENGALURU is the origin of Trips.MORNING, the bus that was booked.
		assertEquals("BENGALURU", receipt.getStringExtra("from_city"));
		assertEquals("yes", receipt.getStringExtra("iscancelvalid"));
	}

	@Test
	public void anAnswerTheBackEndRefusesKeepsTheStoredTripsListed() {
		login("Nobody", "999");
		ticket(Trips.date(7), "KEPT", "ACTIVE");

		ItinerariesScreen screen = start();

		// The refused answer must leave the stored row in place.
		assertEquals("KEPT", db.sGetAllTransactions("ACTIVE").get(0).pnrNo);
		assertEquals(1, ((ListView) screen.findViewById(R.id.xListUpComing)).getAdapter().getCount());
	}

	@Test
	public void offlineTheStoredTripsFillTheTabsAndAPreviousRowOpensItsReceipt() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screen is expected to skip the back end and use only the
		// stored tickets.
		shadowOf(cm).setActiveNetworkInfo(null);
		login("Asha Rao", "101");
		ticket(Trips.date(7), "UP7", "ACTIVE");
		// The Completed and CANCELLED tickets, both dated in 2020, belong under Previous.
		ticket("01/01/2020", "DONE", "Completed");
		ticket("02/02/2020", "CXL", "CANCELLED");

		ItinerariesScreen screen = start();
		ListView upcoming = (ListView) screen.findViewById(R.id.xListUpComing);
		ListView previous = (ListView) screen.findViewById(R.id.xListPrevious);
		assertEquals(1, upcoming.getAdapter().getCount());
		assertEquals("Confirmed", statusOfRow(upcoming, 0));
		// Upcoming is the tab shown first, so the Previous panel starts hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.xRelLayPrevious).getVisibility());

		screen.findViewById(R.id.xTvPrevious).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.xRelLayPrevious).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.xRelLayUpcoming).getVisibility());
		assertEquals(2, previous.getAdapter().getCount());
		// Row 0 is the cancelled ticket, shown as Cancelled; the Completed one shows an empty
		// status.
		assertEquals("Cancelled", statusOfRow(previous, 0));
		assertEquals("", statusOfRow(previous, 1));

		previous.performItemClick(null, 0, 0);
		Intent receipt = shadowOf(screen).getNextStartedActivity();
		assertEquals(BusRecieptScreen.class.getName(), receipt.getComponent().getClassName());
		assertEquals("CXL", receipt.getStringExtra("pnr"));
		// A previous trip's receipt must not offer cancellation, so the flag is "no".
		assertEquals("no", receipt.getStringExtra("iscancelvalid"));

		screen.findViewById(R.id.xTvUpcoming).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.xRelLayUpcoming).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.xRelLayPrevious).getVisibility());
	}
}
