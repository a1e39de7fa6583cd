/*
 * Builds one input row per seat of the first leg in onCreate and keeps the rows in mPassengerRows
 * in seat order. onClick reads them back by the same index, so row 0 is always the main passenger.
 * Checking goes row by row and stops at the first row that fails, then moves to the contact e-mail
 * and mobile, and each problem is shown through mShowMessage. Only when every check passes are the
 * legs passed on unchanged, together with the built Passenger list and the contact strings.
 */
package com.meltanex.bus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import java.util.ArrayList;

/**
 * Passenger details for the legs in "keySelSrvs": one passenger per seat (every leg has the same
 * seat count, and FinalBusScreen gives each leg's seats to the same passengers in order), the
 * first being the main passenger, then the contact e-mail and mobile, prefilled from the profile.
 * Continue checks them and opens FinalBusScreen with the trip, the passengers and the contact
 * details; the address, city and phone come from the profile, and no ID proof is asked for.
 */
public class PassengerInfoScreen extends Activity implements View.OnClickListener, CustomDialogHandlers {

    /**
     * The legs as received under "keySelSrvs". onCreate reads seats only from index 0, so the list
     * needs at least one leg, and it is forwarded as is.
     */
    private ArrayList<ParcelSelecetedService> mSelectedServices;
    /**
     * Inflated passenger rows in the order of the first leg's seats. The list index is also the
     * passenger index, and index 0 is the main passenger.
     */
    private final ArrayList<View> mPassengerRows = new ArrayList<View>();
    private EditText mEtEmail, mEtMobile;
    private View mLinLayBack, mBtnContinue;
    private RelativeLayout mLinLayHome, mRellayTop;
    private AppPrefrences mPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passenger_info_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mPref = new AppPrefrences(this);
        mSelectedServices = getIntent().getParcelableArrayListExtra("keySelSrvs");

        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        mBtnContinue = findViewById(R.id.xBtnContinue);
        mBtnContinue.setOnClickListener(this);
        mEtEmail = findViewById(R.id.xEtEmail);
        mEtMobile = findViewById(R.id.xEtMobile);
        // These are prefilled from the saved profile but stay editable, and onClick checks
        // whatever the fields hold at that moment.
        mEtEmail.setText(mPref.getEmail());
        mEtMobile.setText(mPref.getMobileNo());

        LinearLayout rows = findViewById(R.id.xLinLayPassengers);
        // Seat labels come from the first leg alone: with seats 12, 13 and 14, three rows are
        // built, labelled "Seat 12  (main passenger)", "Seat 13" and "Seat 14".
        ArrayList<String> seats = mSelectedServices.get(0).getSelectedService().getSelectedSeat();
        for (int i = 0; i < seats.size(); i++) {
            // The row is inflated with the container as parent but not attached, so it gets the
            // container's layout params and is then added explicitly.
            View row = getLayoutInflater().inflate(R.layout.row_passenger, rows, false);
            ((TextView) row.findViewById(R.id.xTvSeatLabel)).setText("Seat " + seats.get(i)
                    + (i == 0 ? "  (main passenger)" : ""));
            rows.addView(row);
            mPassengerRows.add(row);
        }
    }

    /**
     * Reads one EditText of a row and trims it, so a value of only spaces counts as empty.
     */
    private static String text(View row, int id) {
        return ((EditText) row.findViewById(id)).getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Only the back view and Continue have this listener, so any other click is Continue.
        if (v == mLinLayBack) {
            onBackPressed();
            return;
        }
        ArrayList<Passenger> passengers = new ArrayList<Passenger>();
        for (int i = 0; i < mPassengerRows.size(); i++) {
            View row = mPassengerRows.get(i);
            // getCheckedRadioButtonId returns -1 when no gender is checked.
            int gender = ((RadioGroup) row.findViewById(R.id.xRgGender)).getCheckedRadioButtonId();
            if (text(row, R.id.xEtPassengerName).length() == 0 || text(row, R.id.xEtPassengerAge).length() == 0
                    || gender == -1) {
                mShowMessage(ErrorMessages.PASSENGER_INFO_INCOMPLETE);
                return;
            }
            // The age text is known to be non-empty here because of the check above.
            int age = Integer.parseInt(text(row, R.id.xEtPassengerAge));
            // Only the first row has an age floor: a main passenger aged 11 is refused and one
            // aged 12 is accepted, while other rows take any age.
            if (i == 0 && age < 12) {
                mShowMessage(ErrorMessages.INVALID_MAIN_PASSENGER);
                return;
            }
            Passenger passenger = new Passenger();
            passenger.setPassengerName(text(row, R.id.xEtPassengerName));
            passenger.setPassengerAge(age);
            // Any checked button other than the male one maps to "F".
            passenger.setPassengerGender(gender == R.id.xRbMale ? "M" : "F");
            passenger.setPassengerMain(i == 0 ? "Y" : "N");
            passengers.add(passenger);
        }
        String email = mEtEmail.getText().toString().trim();
        String mobile = mEtMobile.getText().toString().trim();
        // Contact checks run only after every passenger row has passed, in this order: empty
        // fields, then e-mail form, then mobile.
        if (email.length() == 0 || mobile.length() == 0) {
            mShowMessage(ErrorMessages.PASSENGER_INFO_INCOMPLETE);
        } else if (!StaticUtils.isValidEmail(email)) {
            mShowMessage(ErrorMessages.INVALID_EMAIL);
        } else if (!mobile.matches("[0-9]{10}")) {
            mShowMessage(ErrorMessages.VALID_MOBILE_NO);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("keySelSrvs", mSelectedServices);
            bundle.putParcelableArrayList("keyPassengerInfo", passengers);
            // The ID proof keys are sent as empty strings, while address, city and phone come from
            // the saved profile rather than from this form.
            bundle.putString("keyIdProofId", "");
            bundle.putString("keySelectedIdProof", "");
            bundle.putString("keyIdProofNum", "");
            bundle.putString("keyAddress", mPref.getAddress());
            bundle.putString("keyCity", mPref.getCity());
            bundle.putString("keyPhone", mPref.getPhoneNo());
            bundle.putString("keyEmail", email);
            bundle.putString("keyMobile", mobile);
            startActivity(new Intent(this, FinalBusScreen.class).putExtras(bundle));
            // This screen is not finished here, so going back from FinalBusScreen lands on it
            // again with the rows as they were filled.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    private void mShowMessage(String message) {
        // Shows a dialog with a single OK button, and its button events go to the two handler
        // methods below.
        CustomDialog.SHOW_DIALOG(this, this, message, null, "OK", false, false);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The message dialogs need nothing done when they close, so both button callbacks are empty.
     */
    @Override
    public void onCustomDiaLeft(boolean bTag) {
    }

    @Override
    public void onCustomDiaRight(boolean bTag) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme colours are applied on every resume, not only once, so returning to this screen
        // picks up the current theme.
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }
}
