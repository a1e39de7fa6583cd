package com.meltanex.common_json_post.srvapi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;

import com.meltanex.Trips;
import com.meltanex.UiWait;
import com.meltanex.common.models.Itinerary;
import com.meltanex.database.MeltaNexDatabase;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonHttpPostSrvApiTest {

	@BeforeClass
	public static void server() throws Exception {
		standin.StandInServer.ensureRunning();
	}

	/** Records the callbacks, each with the thread it came on. */
	static class Calls implements CommonHttpPostHandler {
		final List<String> calls = new ArrayList<String>();

		private void add(String call) {
			calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the main thread"));
		}

		@Override
		public void CommonHttpPostApiStarted(String srvApiName) {
			add("started " + srvApiName);
		}

		@Override
		public void CommonHttpPostApiFinished(String srvApiName, String successMessage, Object obj) {
			add("finished " + srvApiName);
		}

		@Override
		public void CommonHttpPostApiError(String srvApiName, String errorType) {
			add("error " + srvApiName);
		}
	}

	private static Calls transactions(String userId) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Calls handler = new Calls();
		CommonHttpPostSrvApi.GET_OBJ_CMN_HTTP_POST(context, handler)
				.sGetTransactions(new JSONObject().put("oumId", userId).put("ticketStatus", "ALL"));
		UiWait.until(() -> handler.calls.size() >= 2);
		return handler;
	}

	private static void insertStaleTicket(MeltaNexDatabase db) {
		db.sInsert_BusTransaction("Bus", "01/01/2031", "Old Town", "08:00", "New Town", "12:00", "", "300", "Someone",
				"5", "", "Sleeper", "OLDPNR", "OLDOB", "1", "ACTIVE");
	}

	@Test
	public void overviewReplacesTheStoredTicketsWithTheUsersOwn() throws Exception {
		String paid = Trips.hold("101", "4");
		String pnr = Trips.pay(paid, "success");
		String failed = Trips.hold("101", "5");
		Trips.pay(failed, "failure");
		Trips.hold("101", "6");
		MeltaNexDatabase db = MeltaNexDatabase.GET_DB_Instance(RuntimeEnvironment.getApplication());
		insertStaleTicket(db);

		Calls handler = transactions("101");

		assertEquals("[started overview, finished overview]", handler.calls.toString());
		ArrayList<Itinerary> upcoming = db.sGetAllTransactios("ACTIVE");
		assertEquals(1, upcoming.size());
		Itinerary trip = upcoming.get(0);
		assertEquals(pnr, trip.pnrNo);
		assertEquals(paid, trip.obNo);
		assertEquals(Trips.DATE + " Bengaluru 07:15 Chennai 14:00 420 4 Traveller 4 12 Bus",
				trip.dateOfjourney + " " + trip.fromPlace + " " + trip.departTime + " " + trip.toPlace + " " + trip.arrivalTime
						+ " " + trip.fare + " " + trip.seatNo + " " + trip.passengerName + " " + trip.stuId + " " + trip.bookingType);
		ArrayList<Itinerary> previous = db.sGetAllTransactios("NOT ACTIVE");
		assertEquals(1, previous.size());
		assertEquals(failed, previous.get(0).obNo);
		assertEquals("CANCELLED", previous.get(0).ticketStatus);
	}

	@Test
	public void unknownUserIsAnOverviewErrorAndKeepsTheStoredTickets() throws Exception {
		MeltaNexDatabase db = MeltaNexDatabase.GET_DB_Instance(RuntimeEnvironment.getApplication());
		insertStaleTicket(db);

		Calls handler = transactions("999");

		assertEquals("[started overview, error overview]", handler.calls.toString());
		assertEquals("OLDPNR", db.sGetAllTransactios("ACTIVE").get(0).pnrNo);
	}
}
