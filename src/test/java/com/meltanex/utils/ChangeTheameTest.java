/*
 * Checks ChangeTheame's time-of-day theme and its tier colour for the top bar. The first test
 * moves the JVM's default time zone so that the local hour becomes each band edge in turn. It then
 * compares the drawable id that GET_BG_DRAWABLE returns with the status bar colour left on the
 * window. The second test saves point tiers through AppPrefrences and reads the bar colour back.
 * The default zone is captured per test instance and restored after each test, so later tests keep
 * their starting zone.
 */
package com.meltanex.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ChangeTheameTest {

	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Moves the default time zone so that the local hour is now the given one. */
	private static void localHour(int hour) {
		// The current UTC hour; together with the wanted local hour, it gives the whole-hour
		// offset to apply.
		int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Adding 24 before the second modulo keeps the result in 0..23 when hour is below utc; for
		// hour 2 at 20 UTC, (2-20)%24 is -18, plus 24 is 6, and 6%24 is 6.
		int offset = ((hour - utc) % 24 + 24) % 24;
		// Offsets 13..23 become -11..-1, so the zone stays between GMT-11 and GMT+12; for hour 21
		// at 3 UTC, offset 18 becomes -6, and 3-6 wraps to 21.
		if (offset > 12) offset -= 24;
		// %+03d always prints a sign and two digits, so -6 gives the custom zone id GMT-06:00 and
		// 6 gives GMT+06:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
	}

	@Test
	public void backgroundAndStatusBarFollowTheTimeOfDay() {
		Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
		// Each row holds an hour, the expected drawable and the expected status bar colour. The
		// hours are the first and last of each band (3-8, 9-14, 15-20, 21 through 2), so moving
		// any band edge by one hour fails.
		int[][] expected = {
				{ 2, R.mipmap.india_gate, Color.parseColor("#252A4B") },
				{ 3, R.mipmap.taj_mahal, Color.parseColor("#725F4D") },
				{ 8, R.mipmap.taj_mahal, Color.parseColor("#725F4D") },
				{ 9, R.mipmap.hoogly_bridge, Color.parseColor("#0C1E31") },
				{ 14, R.mipmap.hoogly_bridge, Color.parseColor("#0C1E31") },
				{ 15, R.mipmap.vidyasagar_setu, Color.parseColor("#704115") },
				{ 20, R.mipmap.vidyasagar_setu, Color.parseColor("#704115") },
				{ 21, R.mipmap.india_gate, Color.parseColor("#252A4B") },
		};
		for (int[] e : expected) {
			localHour(e[0]);
			// GET_BG_DRAWABLE returns the resource id and also sets the window's status bar
			// colour, which the next line checks.
			assertEquals("hour " + e[0], e[1], ChangeTheame.GET_BG_DRAWABLE(window));
			assertEquals("hour " + e[0], e[2], window.getStatusBarColor());
		}
	}

	@Test
	public void topBarColourFollowsTheSavedTier() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With no tier saved, the bar is fully transparent.
		assertEquals("#00000000", ChangeTheame.GET_TOP_BAR_BG(activity));
		new AppPrefrences(activity).saveMyPointStatus("Silver");
		assertEquals("#B0B0B0", ChangeTheame.GET_TOP_BAR_BG(activity));
		// The capitalised "Silver" and the lowercase "gold" are both accepted.
		new AppPrefrences(activity).saveMyPointStatus("gold");
		assertEquals("#BFA164", ChangeTheame.GET_TOP_BAR_BG(activity));
	}
}
