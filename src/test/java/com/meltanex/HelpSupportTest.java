/*
 * Checks two routes out of Help_Support under Robolectric, and both finish Help_Support. The
 * complaint link opens Raise_complaint, whose submit builds a mail intent from the PNR and the
 * complaint text. The back control returns to HomeScreen.
 */
package com.meltanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpSupportTest {

	@Test
	public void theComplaintLinkOpensTheFormWhichMailsTheComplaint() {
		Help_Support help = Robolectric.buildActivity(Help_Support.class).setup().get();

		help.findViewById(R.id.raise_complaint).performClick();

		// Robolectric records started activities instead of launching them, so the intent is taken
		// from the shadow and reused to build the next screen.
		Intent open = shadowOf(help).getNextStartedActivity();
		assertEquals(Raise_complaint.class.getName(), open.getComponent().getClassName());
		assertTrue(help.isFinishing());

		Raise_complaint form = Robolectric.buildActivity(Raise_complaint.class, open).setup().get();
		((EditText) form.findViewById(R.id.xEtPnr)).setText("PNR123");
		((EditText) form.findViewById(R.id.xEtComplaint)).setText("The bus left ten minutes early.");
		form.findViewById(R.id.xBtnSubmit).performClick();

		// The mail intent is wrapped inside the started intent under EXTRA_INTENT. Its address
		// comes from the complaint_email string resource, and the subject puts "Complaint about
		// PNR " before the PNR.
		Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(Uri.parse("mailto:" + form.getString(R.string.complaint_email)), mail.getData());
		assertEquals("Complaint about PNR PNR123", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("The bus left ten minutes early.", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backLandsOnTheHomeScreen() {
		Help_Support help = Robolectric.buildActivity(Help_Support.class).setup().get();

		help.findViewById(R.id.xLinLayBack).performClick();

		assertEquals(HomeScreen.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
