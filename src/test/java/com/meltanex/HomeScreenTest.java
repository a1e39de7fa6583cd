/*
 * Drives HomeScreen under Robolectric and checks what it shows and what it starts: the guest and
 * member greetings, offers fetched into the coupon table at most once a day, the offer dialog with
 * its clipboard copy, upcoming trips and their receipt, the drawer, rate-us, share and log-out.
 * Each test first seeds state through AppPrefrences and the MeltaNexDatabase instance. It then
 * builds the activity with start() or started(), which wait until the offer list has an adapter,
 * and reads back views, dialogs and started intents. getNextStartedActivity hands those intents
 * out one at a time in the order they were started, so each click is followed by its own read.
 */
package com.meltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.bus.BusRecieptScreen;
import com.meltanex.bus.LoginActivity;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.hotel.HotelSearchScreen;
import com.meltanex.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Both are rebuilt for every test against the Robolectric application; tests write through
	 * them before the screen starts and read through them afterwards to see what the screen
	 * changed.
	 */
	private AppPrefrences prefs;
	private MeltaNexDatabase db;

	@Before
	public void setUp() throws Exception {
		// Called before any screen is built, since HomeScreen fetches its offers as it starts and
		// the first test expects them in the coupon table.
		StandInServer.ensureRunning();
		prefs = new AppPrefrences(RuntimeEnvironment.getApplication());
		// Rows inserted through this before start() are what the screen is expected to list.
		db = MeltaNexDatabase.GET_DB_Instance(RuntimeEnvironment.getApplication());
	}

	/** The home screen, once its offers are in the list (fetched or from the table). */
	private HomeScreen start() {
		return started().get();
	}

	private ActivityController<HomeScreen> started() {
		// setup() takes the activity through create, start and resume; the offers arrive later, so
		// waiting for the adapter keeps a test from reading an empty list.
		ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
		UiWait.until(() -> offers(controller.get()).getAdapter() != null);
		// The controller is returned rather than the activity so a test can pause and resume this
		// same instance, as the reload test does.
		return controller;
	}

	private static ListView offers(HomeScreen home) {
		return (ListView) home.findViewById(R.id.xOfferList);
	}

	private static ListView trips(HomeScreen home) {
		return (ListView) home.findViewById(R.id.xUpComingList);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * A Dialog is not a View, so the same lookup needs its own overload.
	 */
	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Fills the four profile fields that the log-out test later expects to find empty.
	 */
	private void login() {
		prefs.saveName("Asha Rao");
		prefs.saveUserId("101");
		prefs.saveEmail("asha.rao@example.com");
		prefs.saveMyPointStatus("Silver");
	}

	/**
	 * One Kolkata 21:30 to Digha ticket where only date, PNR and status vary; the OB number is
	 * "OB" plus the PNR, so PNR7 gives the OBPNR7 the receipt test checks.
	 */
	private void ticket(String date, String pnr, String status) {
		db.sInsert_BusTransaction("Bus", date, "Kolkata", "21:30", "Digha", "03:00", "wbtc.gif", "450", "Asha Rao", "4",
				"Kolaghat", "AC Seater", pnr, "OB" + pnr, "7", status);
	}

	/**
	 * Reads the column from every row and then closes the cursor, so each call needs a fresh
	 * query.
	 */
	private static List<String> column(Cursor c, String name) {
		List<String> values = new ArrayList<String>();
		while (c.moveToNext()) {
			values.add(c.getString(c.getColumnIndexOrThrow(name)));
		}
		c.close();
		return values;
	}

	@Test
	public void guestIsGreetedAndTodaysOffersAreFetchedIntoTheCouponTableAndListed() {
		HomeScreen home = start();

		// With no name saved, the screen greets a guest and keeps the trip list hidden.
		assertEquals("Guest", home.userNameText.getText().toString());
		assertEquals("Please login to see your upcoming trips.", home.upcomingTripsText.getText().toString());
		assertEquals(View.GONE, trips(home).getVisibility());
		// the stand-in's offers valid today (its third coupon has expired)
		assertEquals(Arrays.asList("FIRST50", "SAVE10"), column(db.mGetMeltaNexCoupon(), "_couponCode"));
		// Row 1 is read to check it carries the second coupon, SAVE10, with its offer text.
		assertEquals(2, offers(home).getAdapter().getCount());
		View row = offers(home).getAdapter().getView(1, null, offers(home));
		assertEquals("10% off bus tickets", text(row, R.id.xTvOfferText));
		assertEquals("SAVE10", text(row, R.id.xTvOfferNo));
		// The fetch stamps today in yyyy/MM/dd; the next test writes the same stamp so the screen
		// skips fetching.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), prefs.getBiOffers_LastCalled());
	}

	@Test
	public void offersAreFetchedAtMostOnceADay() {
		// With today already stamped, the screen should use the table as it is: MORNING stays the
		// only coupon, which shows nothing was fetched over it.
		prefs.saveBiOffers_LastCalled(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
		db.sInsert_MeltaNexCoupon("2099-12-31", "Fetched this morning", "MORNING", "kept in the table");

		HomeScreen home = start();

		assertEquals(1, offers(home).getAdapter().getCount());
		assertEquals(Arrays.asList("MORNING"), column(db.mGetMeltaNexCoupon(), "_couponCode"));
	}

	@Test
	public void anOfferOpensItsDialogAndCopiesItsCode() {
		HomeScreen home = start();

		// With a null view, performItemClick still reaches the list's item listener, here for
		// position 0, the first offer FIRST50.
		offers(home).performItemClick(null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("FIRST50", text(dialog, R.id.xTvCode));
		assertEquals("Rs 50 off your trip", text(dialog, R.id.xTvTitle));
		// The expiry comes back reformatted as day, short month and year, with the spacing exactly
		// as shown.
		assertEquals("The offer is valid until 31 of Dec , 2099", text(dialog, R.id.xTvDate));
		assertEquals("Tap to copy", text(dialog, R.id.xTvTapToCopy));

		dialog.findViewById(R.id.xRellayTapToCopy).performClick();

		// Robolectric keeps the primary clip, so the copied code can be read back here.
		ClipboardManager clipboard = home.getSystemService(ClipboardManager.class);
		assertEquals("FIRST50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Copied", text(dialog, R.id.xTvTapToCopy));
		// The close icon must dismiss the dialog.
		dialog.findViewById(R.id.xIvClose).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void upcomingTripsOfALoggedInUserAreListedAndOpenTheReceipt() {
		// Only the first of these three tickets should be listed: the second is in the past and
		// the third is cancelled.
		login();
		ticket(Trips.date(7), "PNR7", "ACTIVE");
		ticket("01/01/2020", "PAST", "ACTIVE");
		ticket(Trips.date(3), "CXL", "CANCELLED");

		HomeScreen home = start();

		assertEquals("Asha Rao", home.userNameText.getText().toString());
		assertEquals(View.GONE, home.upcomingTripsText.getVisibility());
		assertEquals(View.VISIBLE, trips(home).getVisibility());
		// One row: the 2020 date and the CANCELLED status both keep their tickets out.
		assertEquals(1, trips(home).getAdapter().getCount());
		View row = trips(home).getAdapter().getView(0, null, trips(home));
		assertEquals(Trips.date(7), text(row, R.id.xTvDate));
		// The stored 21:30 is shown in 12-hour form as 09:30 PM.
		assertEquals("09:30 PM", text(row, R.id.xTvFromTime));

		trips(home).performItemClick(null, 0, 0);

		// The extra keys are read exactly as the screen spells them, boobking_type included.
		Intent receipt = shadowOf(home).getNextStartedActivity();
		assertEquals(BusRecieptScreen.class.getName(), receipt.getComponent().getClassName());
		assertEquals("PNR7", receipt.getStringExtra("pnr"));
		assertEquals("OBPNR7", receipt.getStringExtra("obno"));
		assertEquals("Bus", receipt.getStringExtra("boobking_type"));
		assertEquals("Digha", receipt.getStringExtra("to_city"));
		assertEquals("yes", receipt.getStringExtra("iscancelvalid"));
	}

	@Test
	public void aReloadThatFindsNoUpcomingTripLeavesNoStaleRows() {
		login();
		ticket(Trips.date(7), "PNR7", "ACTIVE");
		// started() keeps the controller so this same activity can be paused and resumed below.
		ActivityController<HomeScreen> controller = started();
		HomeScreen home = controller.get();
		assertEquals(1, trips(home).getCount());

		db.mDeleteTable("BUS_TRANSACTION"); // the trip went away while another screen was on top
		// Pausing and resuming makes the screen load its trips again; the count must fall to 0
		// instead of keeping the earlier row.
		controller.pause().resume();

		assertEquals("No Upcoming trip.", home.upcomingTripsText.getText().toString());
		assertEquals(0, trips(home).getCount());
	}

	@Test
	public void theDrawerOpensClosesAndNavigates() {
		HomeScreen home = start();

		// The menu icon opens the drawer, and the feedback entry only counts as shown while the
		// drawer is open.
		home.menuIcon.performClick();
		assertTrue(home.drawer.isDrawerOpened());
		assertTrue(home.findViewById(R.id.xLinLayFeedBack).isShown());
		// while the menu is open, the bus tile only closes it
		home.homeBusLayout.performClick();
		assertFalse(home.drawer.isDrawerOpened());
		assertFalse(home.findViewById(R.id.xLinLayFeedBack).isShown());
		// Null means that click started no activity.
		assertNull(shadowOf(home).getNextStartedActivity());

		home.menuIcon.performClick();
		// Each drawer entry starts exactly one activity, read back in the order of the clicks.
		home.feedbackLayout.performClick();
		assertEquals(FeedBackScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.offersLayout.performClick();
		Intent offers = shadowOf(home).getNextStartedActivity();
		assertEquals(BiOffers.class.getName(), offers.getComponent().getClassName());
		assertEquals("Offers", offers.getStringExtra("Screen"));
		home.homeHotelsLayout.performClick();
		assertEquals(HotelSearchScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// a guest's trips need a login first
		home.itinerariesLayout.performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("Itinerary", login.getStringExtra("Screen"));

		// The icon toggles, so a second click closes the drawer again.
		home.menuIcon.performClick();
		assertFalse(home.drawer.isDrawerOpened());
	}

	@Test
	public void rateUsSendsPoorRatingsToFeedbackAndAwesomeOnesToTheStore() {
		HomeScreen home = start();
		home.menuIcon.performClick();

		// Rate-us closes the drawer before its dialog appears.
		home.rateUsLayout.performClick();
		assertFalse(home.drawer.isDrawerOpened());
		Dialog rate = ShadowDialog.getLatestDialog();
		// Poor dismisses the dialog and sends the user to FeedBackScreen.
		rate.findViewById(R.id.xLinLayPoor).performClick();
		assertFalse(rate.isShowing());
		assertEquals(FeedBackScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.rateUsLayout.performClick();
		// Awesome opens StaticUtils.GPS_URL with ACTION_VIEW.
		ShadowDialog.getLatestDialog().findViewById(R.id.xLinLayAwesome).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(StaticUtils.GPS_URL), store.getData());
	}

	@Test
	public void shareOffersTheAppThroughTheChooser() {
		HomeScreen home = start();

		home.shareLayout.performClick();

		// The chooser wraps the plain-text send intent in EXTRA_INTENT, so the subject and text
		// are read from the inner intent.
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(StaticUtils.SHARE_TEXT_SUB, share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(StaticUtils.SHARE_TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void logOutClearsTheProfileAndTheTablesAndShowsTheGuest() {
		login();
		ticket(Trips.date(7), "PNR7", "ACTIVE");
		// An account row is seeded so the test can show that log-out empties that table too.
		db.sInsert_Account("Silver", "640", "100", "540", "270", "960", "MNX000101", "120");
		HomeScreen home = start();
		assertEquals(1, trips(home).getAdapter().getCount());

		// Tapping the name opens the log-out dialog, which shows the saved name.
		home.userNameText.performClick();
		Dialog logout = ShadowDialog.getLatestDialog();
		assertEquals("Asha Rao", text(logout, R.id.xTvName));
		logout.findViewById(R.id.xBtnLogout).performClick();
		// The greeting is waited on because the assertions below must run only after the screen
		// shows Guest again.
		UiWait.until(() -> home.userNameText.getText().toString().equals("Guest"));

		assertEquals("", prefs.getName());
		assertEquals("", prefs.getUserId());
		assertEquals("", prefs.getEmail());
		assertEquals("", prefs.getMyPointStatus());
		// A count of 0 means the account table was emptied.
		assertEquals(0, column(db.mGetMyAccount(), "_balance").size());
		assertTrue(db.sGetAllTransactions("ACTIVE").isEmpty());
		assertEquals("Please login to see your upcoming trips.", home.upcomingTripsText.getText().toString());
		// the last user's trips go with them
		assertEquals(View.GONE, trips(home).getVisibility());
		// The cancellation tile is expected to be visible again for the guest.
		assertEquals(View.VISIBLE, home.cancellationLayout.getVisibility());
	}
}
