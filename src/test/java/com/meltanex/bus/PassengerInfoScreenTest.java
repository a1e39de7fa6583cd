/*
 * Opens PassengerInfoScreen for one Bengaluru to Chennai leg with seats 5 and 6, after saving an
 * e-mail, address and city to AppPrefrences. The test presses Continue repeatedly, fixing one
 * field each time, so the validation dialogs are checked in the order the screen raises them. Once
 * everything passes, it reads the FinalBusScreen intent: one Passenger per seat plus the contact
 * extras, drawn from the typed fields and the saved profile.
 */
package com.meltanex.bus;

import static com.meltanex.UiWait.dialogText;
import static com.meltanex.bus.BusFlow.BENGALURU;
import static com.meltanex.bus.BusFlow.CHENNAI;
import static com.meltanex.bus.BusFlow.intent;
import static com.meltanex.bus.BusFlow.leg;
import static com.meltanex.bus.BusFlow.legs;
import static com.meltanex.bus.BusFlow.start;
import static com.meltanex.bus.BusFlow.started;
import static com.meltanex.bus.BusFlow.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.utils.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PassengerInfoScreenTest {

    /**
     * Fills one passenger row: name and age as text, and gender by checking the radio button with
     * the given id inside that row's RadioGroup.
     */
    private static void fill(View row, String name, String age, int gender) {
        ((EditText) row.findViewById(R.id.xEtPassengerName)).setText(name);
        ((EditText) row.findViewById(R.id.xEtPassengerAge)).setText(age);
        ((RadioGroup) row.findViewById(R.id.xRgGender)).check(gender);
    }

    @Test
    public void eachSeatGetsAPassengerAndTheDetailsAreCheckedBeforeTheSummary() {
        // The saved e-mail pre-fills the e-mail field. Address and city are never typed and still
        // reach FinalBusScreen as keyAddress and keyCity. No mobile is saved, so that field stays
        // empty until the test types it.
        AppPrefrences profile = new AppPrefrences(RuntimeEnvironment.getApplication());
        profile.saveEmail("asha.rao@example.com");
        profile.saveAddress("12 MG Road");
        profile.saveCity("Bengaluru");
        SelecetedService onward = leg(BENGALURU, CHENNAI, 15);
        onward.setSelectedSeat(new ArrayList<String>(Arrays.asList("5", "6")));
        PassengerInfoScreen screen = start(PassengerInfoScreen.class, intent(PassengerInfoScreen.class, legs(onward), 0));

        LinearLayout rows = screen.findViewById(R.id.xLinLayPassengers);
        // One row per selected seat: two seats give two rows.
        assertEquals(2, rows.getChildCount());
        assertEquals("asha.rao@example.com", text(screen, R.id.xEtEmail));
        View next = screen.findViewById(R.id.xBtnContinue);
        next.performClick();
        assertEquals(ErrorMessages.PASSENGER_INFO_INCOMPLETE, dialogText());

        // With age 11 in the first row the screen answers INVALID_MAIN_PASSENGER. Age 8 in the
        // second row raises no such refusal, so the rule applies to the first row only, which goes
        // out marked main "Y".
        fill(rows.getChildAt(0), "Asha Rao", "11", R.id.xRbFemale);
        fill(rows.getChildAt(1), "Ravi Rao", "8", R.id.xRbMale);
        next.performClick();
        assertEquals(ErrorMessages.INVALID_MAIN_PASSENGER, dialogText());

        // All passenger fields are now valid, but the mobile field is still empty, so the details
        // are still reported incomplete.
        fill(rows.getChildAt(0), "Asha Rao", "34", R.id.xRbFemale);
        next.performClick();
        assertEquals(ErrorMessages.PASSENGER_INFO_INCOMPLETE, dialogText());
        ((EditText) screen.findViewById(R.id.xEtMobile)).setText("98450");
        next.performClick();
        // A five-digit mobile, "98450", is refused with VALID_MOBILE_NO.
        assertEquals(ErrorMessages.VALID_MOBILE_NO, dialogText());
        ((EditText) screen.findViewById(R.id.xEtMobile)).setText("9845012345");
        ((EditText) screen.findViewById(R.id.xEtEmail)).setText("asha.rao@");
        next.performClick();
        assertEquals(ErrorMessages.INVALID_EMAIL, dialogText());
        ((EditText) screen.findViewById(R.id.xEtEmail)).setText("asha.rao@example.com");
        // All checks pass on this press, so FinalBusScreen is started.
        next.performClick();

        Intent summary = started(screen);
        assertEquals(FinalBusScreen.class.getName(), summary.getComponent().getClassName());
        ArrayList<Passenger> passengers = summary.getParcelableArrayListExtra("keyPassengerInfo");
        assertEquals(2, passengers.size());
        assertEquals("Asha Rao", passengers.get(0).getPassengerName());
        assertEquals(34, passengers.get(0).getPassengerAge());
        // The checked xRbFemale radio is sent as gender "F". Only the first passenger is main "Y";
        // the second is "N".
        assertEquals("F", passengers.get(0).getPassengerGender());
        assertEquals("Y", passengers.get(0).getPassengerMain());
        assertEquals("N", passengers.get(1).getPassengerMain());
        assertEquals(8, passengers.get(1).getPassengerAge());
        assertEquals("9845012345", summary.getStringExtra("keyMobile"));
        assertEquals("asha.rao@example.com", summary.getStringExtra("keyEmail"));
        assertEquals("12 MG Road", summary.getStringExtra("keyAddress"));
        assertEquals("Bengaluru", summary.getStringExtra("keyCity"));
        // No phone value is entered anywhere, so keyPhone is sent as an empty string rather than
        // left out.
        assertEquals("", summary.getStringExtra("keyPhone"));
        assertEquals(1, summary.getParcelableArrayListExtra("keySelSrvs").size());
    }
}
