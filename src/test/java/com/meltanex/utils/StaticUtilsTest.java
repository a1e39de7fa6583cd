/*
 * Checks two StaticUtils helpers. CONVERT_TIME_IN_12_HRS turns a 24-hour HH:mm string into hh:mm
 * AM/PM and returns any input it cannot parse unchanged, null included. isValidEmail accepts an
 * address with surrounding spaces and rejects null, empty and malformed addresses.
 */
package com.meltanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticUtilsTest {

	@Test
	public void serverTimesShowIn12Hours() {
		assertEquals("09:30 PM", StaticUtils.CONVERT_TIME_IN_12_HRS("21:30"));
		assertEquals("12:05 AM", StaticUtils.CONVERT_TIME_IN_12_HRS("00:05"));
		// Surrounding spaces are trimmed, and hour 12 gives PM while hour 00 gives 12 AM.
		assertEquals("12:00 PM", StaticUtils.CONVERT_TIME_IN_12_HRS(" 12:00 "));
	}

	@Test
	public void timesThatDoNotParseComeBackUnchanged() {
		assertNull(StaticUtils.CONVERT_TIME_IN_12_HRS(null));
		assertEquals("", StaticUtils.CONVERT_TIME_IN_12_HRS(""));
		assertEquals("9.30 pm", StaticUtils.CONVERT_TIME_IN_12_HRS("9.30 pm"));
		// An hour of 25 is rejected rather than rolled over into the next day.
		assertEquals("25:10", StaticUtils.CONVERT_TIME_IN_12_HRS("25:10"));
	}

	@Test
	public void emailCheck() {
		assertTrue(StaticUtils.isValidEmail(" rider@example.com "));
		assertFalse(StaticUtils.isValidEmail("rider@"));
		assertFalse(StaticUtils.isValidEmail("rider example.com"));
		assertFalse(StaticUtils.isValidEmail(""));
		assertFalse(StaticUtils.isValidEmail(null));
	}
}
