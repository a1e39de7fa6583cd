/*
 * Drives FeedBackScreen under Robolectric through its real layout. Small helpers type into fields,
 * set ratings, pick a product from the picker dialog and press submit; submit returns the text of
 * the alert the screen then shows. The tests cover a full guest submission that ends the screen,
 * the order in which missing guest fields are reported, and a user with saved contact details for
 * whom those fields are hidden.
 */
package com.meltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackScreenTest {

	@Before
	public void setUp() throws Exception {
		// Runs before every test, because a submit that gets past validation reaches the back end.
		StandInServer.ensureRunning();
	}

	private static void type(FeedBackScreen form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private static void rate(FeedBackScreen form, int id, int stars) {
		((RatingBar) form.findViewById(id)).setRating(stars);
	}

	private static void chooseProduct(FeedBackScreen form, int radio) {
		// The product row opens a dialog of radio buttons. The radio is looked up in the newest
		// dialog, so this must run right after the click.
		form.findViewById(R.id.xRellayProduct).performClick();
		ShadowDialog.getLatestDialog().findViewById(radio).performClick();
	}

	/** The message of the popup that the latest submit showed. */
	private static String submit(FeedBackScreen form) {
		form.findViewById(R.id.xBtnSubmit).performClick();
		// Polls because the alert may appear only after the submit's work finishes. Requiring
		// xTvAlertMessage makes sure the latest dialog is an alert.
		UiWait.until(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.xTvAlertMessage) != null);
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.xTvAlertMessage)).getText().toString();
	}

	@Test
	public void aGuestSendsRatingsAndProductToTheBackEnd() {
		FeedBackScreen form = Robolectric.buildActivity(FeedBackScreen.class).setup().get();
		assertEquals(View.VISIBLE, form.findViewById(R.id.xLinLayUserInfo).getVisibility());
		type(form, R.id.xEtName, "Ravi Kumar");
		type(form, R.id.xEtEmail, "ravi@example.com");
		type(form, R.id.xEtMobileNo, "9830012345");
		rate(form, R.id.ratingBarUseFull, 4);
		rate(form, R.id.ratingBarEaseOfUse, 5);
		rate(form, R.id.ratingBarDesign, 3);
		chooseProduct(form, R.id.radioBus);
		// Once chosen, selectedProduct shows the radio's label.
		assertEquals("Bus", form.selectedProduct.getText().toString());
		type(form, R.id.xEtShareYourThought, "Booking took a minute.");

		assertEquals("Feedback sent successfully.", submit(form));

		Dialog sent = ShadowDialog.getLatestDialog();
		// Confirming the success popup finishes the screen.
		sent.findViewById(R.id.xBtnOk).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void aGuestMustGiveNameEmailMobileAndProduct() {
		FeedBackScreen form = Robolectric.buildActivity(FeedBackScreen.class).setup().get();

		// The checks run in a fixed order and stop at the first failure: name, then email, then
		// mobile, then product. A name made only of spaces counts as empty.
		assertEquals("Please enter Name.", submit(form));
		type(form, R.id.xEtName, "  ");
		assertEquals("Please enter Name.", submit(form));
		type(form, R.id.xEtName, "Ravi Kumar");
		assertEquals("Please enter emailId.", submit(form));
		type(form, R.id.xEtEmail, "ravi@example.com");
		assertEquals("Please enter Mobile No.", submit(form));
		type(form, R.id.xEtMobileNo, "9830012345");
		assertEquals("Please Select your product", submit(form));
	}

	@Test
	public void aLoggedInUserSkipsTheContactFieldsAndARefusalIsAConnectionError() {
		// Name, email and phone are saved before the screen is built, and the assertion below
		// shows the contact fields are then hidden.
		AppPrefrences prefs = new AppPrefrences(RuntimeEnvironment.getApplication());
		prefs.saveName("Asha Rao");
		prefs.saveEmail("asha.rao@example.com");
		prefs.savePhoneNo("08041234567");
		FeedBackScreen form = Robolectric.buildActivity(FeedBackScreen.class).setup().get();
		assertEquals(View.GONE, form.findViewById(R.id.xLinLayUserInfo).getVisibility());
		// Only a product is chosen; no description is typed.
		chooseProduct(form, R.id.radioCabs);

		// the back end refuses feedback without a description
		assertEquals("Connection error.", submit(form));
	}
}
