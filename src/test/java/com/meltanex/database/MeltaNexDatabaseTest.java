/*
 * Checks MeltaNexDatabase tables under Robolectric by writing rows through the sInsert methods and
 * reading them back through the query methods. The tests cover tickets (upcoming trips and
 * itinerary lists), the coupon refresh, the account row, recent searches and stored places.
 * column() flattens a cursor into one space-separated string, so a single assertion checks both
 * which rows came back and their order.
 */
package com.meltanex.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.meltanex.bus.models.City;
import com.meltanex.bus.srvapi.Vectorplace;
import com.meltanex.bus.srvapi.place;
import com.meltanex.common.models.Itinerary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MeltaNexDatabaseTest {

	private MeltaNexDatabase db;

	@Before
	public void setUp() {
		db = MeltaNexDatabase.GET_DB_Instance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Only the journey date, PNR and status vary between tickets; the OB number is built from the
	 * PNR, so two tickets have distinct OB numbers whenever their PNRs differ.
	 */
	private void ticket(String date, String pnr, String status) {
		db.sInsert_BusTransaction("Bus", date, "Kolkata", "21:30", "Digha", "03:00", "logo", "450", "A", "4",
				"", "WBTC", pnr, "OB" + pnr, "7", status);
	}

	/**
	 * Walks from the cursor's current position to the end, so a fresh cursor yields every row in
	 * query order, and then closes the cursor; rows P1 and P2 give "P1 P2", and no rows give an
	 * empty string.
	 */
	private static String column(Cursor c, String name) {
		StringBuilder s = new StringBuilder();
		while (c.moveToNext()) s.append(c.getString(c.getColumnIndex(name))).append(' ');
		c.close();
		return s.toString().trim();
	}

	@Test
	public void upcomingTripsAreActiveTicketsFromTodayOnSoonestFirst() {
		// The rows go in out of date order, with one active ticket dated a day before the query
		// date and one cancelled ticket, so the result is P1 then P2 only if the sort and both
		// filters work.
		ticket("05/01/2031", "P2", "ACTIVE");
		ticket("31/12/2030", "P1", "ACTIVE");
		ticket("30/12/2030", "PAST", "ACTIVE");
		ticket("02/01/2031", "GONE", "CANCELLED");

		// the journey date is "dd/MM/yyyy"; it must compare as a date, not as text
		assertEquals("P1 P2", column(db.mGetBusTrns_Active_UpCmng("2030/12/31"), "_pnrNo"));
	}

	@Test
	public void itineraryListsSplitActiveFromTheRest() {
		ticket("05/01/2031", "UP", "ACTIVE");
		ticket("01/01/2020", "DONE", "Completed");
		ticket("02/02/2020", "CXL", "CANCELLED");

		// The expected split puts the single ACTIVE row in the first list and both other statuses
		// in the second, with the cancelled ticket first.
		ArrayList<Itinerary> upcoming = db.sGetAllTransactions("ACTIVE");
		ArrayList<Itinerary> previous = db.sGetAllTransactions("NOT ACTIVE");

		assertEquals(1, upcoming.size());
		assertEquals("UP", upcoming.get(0).pnrNo);
		assertEquals("21:30", upcoming.get(0).departTime);
		assertEquals(2, previous.size());
		assertEquals("CXL", previous.get(0).pnrNo);
		assertEquals("Completed", previous.get(1).ticketStatus);
	}

	@Test
	public void couponRefreshDeletesWhatTheQueryReads() {
		// The old row goes in before the close, and the table is then cleared by name, so a count
		// of one shows that mDeleteTable's table is the one mGetMeltaNexCoupon reads.
		db.sInsert_MeltaNexCoupon("2030-01-01", "Old", "OLD10", "old offer");
		db.close(); // a screen closes the shared instance; the next user carries on
		db.mDeleteTable("BUS_INDIA_COUPON");
		db.sInsert_MeltaNexCoupon("2031-06-30", "New", "NEW20", "new offer");

		Cursor c = db.mGetMeltaNexCoupon();
		c.moveToFirst();
		assertEquals(1, c.getCount());
		assertEquals("2031-06-30 New NEW20 new offer", c.getString(c.getColumnIndex("_validity")) + " "
				+ c.getString(c.getColumnIndex("_title")) + " " + c.getString(c.getColumnIndex("_couponCode")) + " "
				+ c.getString(c.getColumnIndex("_description")));
		c.close();
	}

	@Test
	public void accountHoldsOnlyTheLatestLogin() {
		db.sInsert_Account("Blue", "10", "0", "10", "1", "90", "M1", "0");
		// If both logins stayed stored, column() would give "10 150" instead of "150".
		db.sInsert_Account("Silver", "200", "50", "150", "15", "300", "M1", "0");
		assertEquals("150", column(db.mGetMyAccount(), "_available_points"));
	}

	@Test
	public void lastSearchesOldestFirstAndOnlyFromTodayOn() {
		db.sInsert_LastSearch("1", "KOL", "Kolkata", "2", "DGH", "Digha", "01/01/2020", "", "0", "2020/01/01");
		db.sInsert_LastSearch("1", "KOL", "Kolkata", "3", "SLG", "Siliguri", "05/01/2031", "07/01/2031", "1", "2031/01/05");
		db.sInsert_LastSearch("2", "DGH", "Digha", "1", "KOL", "Kolkata", "06/01/2031", "", "0", "2031/01/06");

		Cursor all = db.mGetLastSearch();
		all.moveToFirst();
		// Deleting by the first row's _id leaves the later two searches, still in insertion order.
		db.deleteLastSearchMoreThenFive(all.getString(all.getColumnIndex("_id")));
		all.close();

		assertEquals("Siliguri Kolkata", column(db.mGetLastSearch(), "_dest_city_name"));
		// Passing the third search's own search date keeps only that search.
		assertEquals("Digha", column(db.mGetLastAllSearch("2031/01/06"), "_source_city_name"));
	}

	/**
	 * Each code is the first three letters upper-cased, so "Asansol" gives ASA with ID idAsansol;
	 * a name shorter than three characters makes substring throw.
	 */
	private static Vectorplace places(String... names) {
		Vectorplace v = new Vectorplace();
		for (String n : names) {
			place p = new place();
			p.placeCode = n.substring(0, 3).toUpperCase();
			p.placeID = "id" + n;
			p.placeName = n;
			v.add(p);
		}
		return v;
	}

	@Test
	public void freshPlacesReplaceTheStoredOnesInTheirOrder() {
		db.sInsertCities(places("Kolkata", "Digha"));
		// The second list replaces the first rather than adding to it.
		db.sInsertCities(places("Siliguri", "Asansol", "Durgapur"));

		ArrayList<City> cities = db.sGetAllCities();
		assertEquals(3, cities.size());
		assertEquals("Siliguri", cities.get(0).placeName);
		assertEquals("ASA idAsansol", cities.get(1).placeCode + " " + cities.get(1).placeID);
		assertEquals("Durgapur", cities.get(2).placeName);
	}
}
