/*
 * Checks how CustomDialog, CustomDialogPayment and CustomisedProgressDialog behave when a screen
 * asks for a new dialog while one is still open. Each handler records its name in answers
 * whichever button is pressed, so the list shows which handlers ran and in what order. The first
 * test opens plain and payment dialogs alternately, clicks buttons on the two oldest, and expects
 * both of those to be closed and only their own handlers to answer, while the newest stays up. The
 * second test checks that a repeated progress dialog replaces the earlier one and that
 * STOP_CUST_DIA closes the current one.
 */
package com.meltanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.meltanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shared dialogs when a screen shows a second one before the first is closed. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets a fresh activity and an
	 * empty answers list.
	 */
	private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> answers = new ArrayList<>();

	/**
	 * Both buttons add the same name, so answers tells which handler ran, not which button was
	 * pressed.
	 */
	private CustomDialogHandlers handler(final String name) {
		return new CustomDialogHandlers() {
			@Override
			public void onCustomDiaLeft(boolean value) {
				answers.add(name);
			}

			@Override
			public void onCustomDiaRight(boolean value) {
				answers.add(name);
			}
		};
	}

	@Test
	public void anEarlierDialogClosesItselfAndAnswersItsOwnHandler() {
		CustomDialog.SHOW_DIALOG(screen, handler("first"), "First", "OK", null, true, false);
		Dialog first = ShadowDialog.getLatestDialog();
		CustomDialogPayment.SHOW_DIALOG(screen, handler("payment"), "Payment", null, "OK", false, true);
		Dialog payment = ShadowDialog.getLatestDialog();
		// A second plain dialog opens while the first is still up; the next call does the same for
		// the payment dialog.
		CustomDialog.SHOW_DIALOG(screen, handler("second"), "Second", "OK", null, true, false);
		CustomDialogPayment.SHOW_DIALOG(screen, handler("payment again"), "Payment again", null, "OK", false, true);
		Dialog newest = ShadowDialog.getLatestDialog();

		// The clicks go to the older dialogs after newer ones of the same kind were shown; each
		// click must still reach the handler its dialog was opened with.
		first.findViewById(R.id.xBtnLft).performClick();
		payment.findViewById(R.id.xBtnRght).performClick();
		assertFalse(first.isShowing());
		assertFalse(payment.isShowing());
		assertTrue(newest.isShowing());
		// Only the two clicked handlers answered, in click order; "second" and "payment again"
		// never ran.
		assertEquals(Arrays.asList("first", "payment"), answers);
	}

	@Test
	public void showingTheProgressAgainClosesTheEarlierOne() {
		CustomisedProgressDialog.SHOW_CUST_DIA(screen, "One");
		Dialog first = ShadowDialog.getLatestDialog();
		// A second SHOW_CUST_DIA must close the first dialog, as the next assertion checks.
		CustomisedProgressDialog.SHOW_CUST_DIA(screen, "Two");
		Dialog second = ShadowDialog.getLatestDialog();
		assertFalse(first.isShowing());
		// STOP_CUST_DIA takes no dialog, so it has to close the one shown last.
		CustomisedProgressDialog.STOP_CUST_DIA();
		assertFalse(second.isShowing());
	}
}
