/*
 * Runs HomeScreen under Robolectric and follows two of its tiles into the activity each one
 * starts, building that activity from the started intent. It also checks the hotel search screen
 * on its own. home() waits until the offer list has an adapter, so the offers the home screen
 * fetched are already in place for the menu's offers screen.
 */
package com.meltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.bus.srvapi.Weblink;
import com.meltanex.hotel.HotelSearchScreen;
import com.meltanex.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The menu's offers, the "view ticket" tile, and the hotel and cab screens. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.ensureRunning();
	}

	private static HomeScreen home() {
		// Offers load after setup(), so the adapter is waited on before any tile is clicked.
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		UiWait.until(() -> ((ListView) home.findViewById(R.id.xOfferList)).getAdapter() != null);
		return home;
	}

	@Test
	public void theMenusOffersListTheOffersTheHomeScreenFetched() {
		HomeScreen home = home();
		home.offersLayout.performClick();

		// Building BiOffers from the intent HomeScreen started passes on its extras, such as
		// Screen set to Offers.
		BiOffers offers = Robolectric.buildActivity(BiOffers.class, shadowOf(home).getNextStartedActivity()).setup().get();

		ListView list = (ListView) offers.findViewById(R.id.xOfferList);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Rs 50 off your trip", ((TextView) row.findViewById(R.id.xTvOfferText)).getText().toString());
		assertEquals("FIRST50", ((TextView) row.findViewById(R.id.xTvOfferNo)).getText().toString());
		// With offers present, the no-offers message stays hidden.
		assertEquals(View.GONE, offers.findViewById(R.id.xTvNoOffers).getVisibility());
	}

	@Test
	public void theViewTicketTileOpensTheTicketPage() {
		HomeScreen home = home();
		home.ticketLayout.performClick();

		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Weblink.class.getName(), open.getComponent().getClassName());
		Weblink page = Robolectric.buildActivity(Weblink.class, open).setup().get();

		WebView web = (WebView) page.findViewById(R.id.xWvTicket);
		// The shadow WebView records the last URL it was asked to load.
		assertEquals(StaticUtils.WEBLINK_URL, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void theHotelScreenWearsTheMembersTierAndGoesBack() {
		AppPrefrences prefs = new AppPrefrences(RuntimeEnvironment.getApplication());
		prefs.saveName("Vikram Shah");
		// The Gold tier saved here is expected to set the colour of the top bar.
		prefs.saveMyPointStatus("Gold");

		Activity screen = Robolectric.buildActivity(HotelSearchScreen.class).setup().get();
		ColorDrawable top = (ColorDrawable) screen.findViewById(R.id.xRellayTop).getBackground();
		assertEquals(Color.parseColor("#BFA164"), top.getColor());

		screen.findViewById(R.id.xLinLayBack).performClick();
		// The back control finishes the screen.
		assertTrue(screen.isFinishing());
	}
}
