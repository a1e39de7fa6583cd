/*
 * Each log-in test builds LoginActivity, optionally with a "Screen" extra, and clicks one sign-in
 * button. FlowSupport.started takes the next queued activity intent and checks its class. The test
 * then reads what was saved to AppPrefrences on the application context. Several tests also call
 * the server directly through post, so the values on screen or in the preferences are compared
 * with the server's own reply. Validation tests read the dialog text at once, because those
 * refusals need no server call. Server-backed results are awaited with awaitMessage or
 * UiWait.until.
 */
package com.meltanex.bus;

import static com.meltanex.bus.FlowSupport.awaitMessage;
import static com.meltanex.bus.FlowSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meltanex.EditProfileScreen;
import com.meltanex.MyAccountScreen;
import com.meltanex.MyProfileScreen;
import com.meltanex.R;
import com.meltanex.RegistrationScreen;
import com.meltanex.UiWait;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.StaticUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Log-in from LoginActivity (Facebook, Google, MeltaNex e-mail and password), registration, and the
 * profile and account screens, against the stand-in server and the sign-in stand-ins' accounts
 * (stubs/data/signin.properties; the Google one is new to the server until this test signs it in).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Every AppPrefrences in this class is built on this application context, so a test can read
     * back what the screens saved.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        // Called before every test so the server the log-in and registration calls reach is up.
        standin.StandInServer.ensureRunning();
    }

    /**
     * Reads the text of a TextView, or of a subclass such as EditText, as a plain String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The "Screen" extra selects where a successful log-in lands. Here "MyAccount" leads to
     * MyAccountScreen and "MyProfile" to MyProfileScreen. With null, no extra is added; for a
     * first sign-in without a saved profile, the Google test lands on EditProfileScreen.
     */
    private LoginActivity login(String screen) {
        Intent intent = new Intent(app, LoginActivity.class);
        if (screen != null) {
            intent.putExtra("Screen", screen);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** LoginActivity, then its "Login with MeltaNex" screen, as the user opens them. */
    private LoginWithMeltaNexScreen meltaNexLogin(String screen) {
        login(screen).findViewById(R.id.xBtnLoginWithMeltaNex).performClick();
        // The screen is built from the very intent the click queued. Any extras that intent
        // carries, such as the asked screen the back-arrow test reads back, reach
        // LoginWithMeltaNexScreen. This call also takes that intent off the queue.
        return Robolectric.buildActivity(LoginWithMeltaNexScreen.class, started(LoginWithMeltaNexScreen.class)).setup().get();
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        // Posts body to url through the app's own HTTP helper and parses the reply as a JSON
        // object. A malformed reply makes the test fail with a JSONException.
        return new JSONObject(new MeltaNexHttp().establishHttpConnection(url, body));
    }

    @Test
    public void facebookLogInLandsOnMyAccountWithTheRewardAccount() throws Exception {
        LoginActivity login = login("MyAccount");
        login.findViewById(R.id.xBtnFb).performClick();
        started(MyAccountScreen.class);
        // A successful sign-in finishes LoginActivity after starting the next screen.
        assertTrue(login.isFinishing());
        AppPrefrences pref = new AppPrefrences(app);
        assertEquals("farida.menon@example.com", pref.getEmail());
        assertEquals("Farida Menon", pref.getName());
        assertEquals("s", pref.getLoginType());

        // The reward service is asked about the same user id the log-in saved. The tier status in
        // the preferences, and the three values MyAccountScreen shows, must all match this reply.
        JSONObject reward = post(StaticUtils.BIREWARD_URL, new JSONObject().put("oumId", pref.getUserId()));
        assertEquals(reward.getString("tierStatus"), pref.getMyPointStatus());
        MyAccountScreen account = Robolectric.buildActivity(MyAccountScreen.class).setup().get();
        assertEquals(reward.getString("tierStatus"), text(account, R.id.xTvTierStatus));
        assertEquals(reward.getString("availablePoints"), text(account, R.id.xTvAvailablePoints));
        assertEquals(reward.getString("biMemberShipNo"), text(account, R.id.xTvMembershipNo));
    }

    /** A first Google log-in has no saved profile, so it lands on EditProfileScreen, which saves it. */
    @Test
    public void googleLogInOfANewUserLandsOnEditProfileWhichSavesIt() throws Exception {
        LoginActivity login = login(null);
        login.findViewById(R.id.xBtnLoginWithGoogle).performClick();
        started(EditProfileScreen.class);
        assertTrue(login.isFinishing());
        AppPrefrences pref = new AppPrefrences(app);
        // The profile-saved flag reads "n" before saving and must read "y" after xBtnSave
        // succeeds.
        assertEquals("n", pref.getIsProfileSaved());
        assertEquals("gautam.rao@example.com", pref.getEmail());

        EditProfileScreen edit = Robolectric.buildActivity(EditProfileScreen.class).setup().get();
        assertEquals("Gautam Rao", text(edit, R.id.xEtName));
        type(edit, R.id.xEtMobile, "9123456780");
        type(edit, R.id.xEtCity, "Pune");
        ((RadioButton) edit.findViewById(R.id.xRbMale)).setChecked(true);
        edit.findViewById(R.id.xBtnSave).performClick();
        // Saving goes to the server, so awaitMessage waits for a non-empty dialog rather than
        // reading it at once.
        assertEquals("Your profile is saved.", awaitMessage());
        assertEquals("y", pref.getIsProfileSaved());
        assertEquals("9123456780", pref.getMobileNo());

        // Signing in again with the same e-mail and method GGL must answer "User exists" with the
        // mobile, city and gender just saved. This shows the save reached the server, not only the
        // local preferences.
        JSONObject again = post(StaticUtils.BUS_INDIA_FB_GOOGLE_URL, new JSONObject()
                .put("emailId", "gautam.rao@example.com").put("name", "Gautam Rao").put("method", "GGL"));
        assertEquals("User exists", again.getString("message"));
        assertEquals("9123456780", again.getJSONObject("profile").getString("mobileNumber"));
        assertEquals("Pune", again.getJSONObject("profile").getString("city"));
        assertEquals("Male", again.getJSONObject("profile").getString("gender"));
    }

    @Test
    public void meltaNexLogInLandsOnMyProfileWithTheSavedProfile() throws Exception {
        LoginWithMeltaNexScreen screen = meltaNexLogin("MyProfile");
        type(screen, R.id.xEtEmail, "asha.rao@example.com");
        type(screen, R.id.xEtPassword, "asha@123");
        screen.findViewById(R.id.xBtnLogin).performClick();
        started(MyProfileScreen.class);
        assertTrue(screen.isFinishing());
        // The MeltaNex log-in screen also finishes the LoginActivity it came from, reached through
        // the static mLogin_Obj field.
        assertTrue(LoginActivity.mLogin_Obj.isFinishing());
        // The account is also written to the local database; moveToFirst returning true means at
        // least one row exists.
        assertTrue(MeltaNexDatabase.GET_DB_Instance(app).mGetMyAccount().moveToFirst());

        MyProfileScreen profile = Robolectric.buildActivity(MyProfileScreen.class).setup().get();
        assertEquals("Asha Rao", text(profile, R.id.xTvName));
        assertEquals("asha.rao@example.com", text(profile, R.id.xTvEmail));
        assertEquals("9845012345", text(profile, R.id.xTvMobile));
        assertEquals("Bengaluru", text(profile, R.id.xTvCity));
        // the profile goes to the preferences, not to the system log
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            // Each log line's message is used as the failure message, so a failing run names the
            // line that leaked the mobile number or e-mail.
            assertFalse(line.msg, line.msg.contains("9845012345") || line.msg.contains("asha.rao@example.com"));
        }
    }

    @Test
    public void meltaNexLogInRefusesAWrongPasswordAndEmptyFields() {
        LoginWithMeltaNexScreen screen = meltaNexLogin("Itinerary");
        // With both fields empty, the e-mail check comes first. A password of spaces only is then
        // refused like an empty one.
        screen.findViewById(R.id.xBtnLogin).performClick();
        assertEquals("Please enter emailId.", UiWait.dialogText());
        type(screen, R.id.xEtEmail, "asha.rao@example.com");
        type(screen, R.id.xEtPassword, "   ");
        screen.findViewById(R.id.xBtnLogin).performClick();
        assertEquals("Please enter password.", UiWait.dialogText());

        // A wrong password is refused by the server, so the test waits for the dialog. Nothing may
        // be saved, and no screen may be started.
        type(screen, R.id.xEtPassword, "asha@124");
        screen.findViewById(R.id.xBtnLogin).performClick();
        UiWait.until(() -> "EmailId or Password is wrong.".equals(UiWait.dialogText()));
        assertEquals("", new AppPrefrences(app).getName());
        // null means no further activity was started. The LoginWithMeltaNexScreen intent was
        // already taken off the queue in meltaNexLogin.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The back arrow reopens LoginActivity for the same screen the user asked for. */
    @Test
    public void meltaNexBackArrowKeepsTheAskedScreen() {
        LoginWithMeltaNexScreen screen = meltaNexLogin("Itinerary");
        screen.findViewById(R.id.xTvBack).performClick();
        // The back arrow starts a fresh LoginActivity whose "Screen" extra is the one passed in,
        // here "Itinerary".
        assertEquals("Itinerary", started(LoginActivity.class).getStringExtra("Screen"));
    }

    @Test
    public void registrationFromTheLogInScreenOpensAnAccountThatLogsIn() throws Exception {
        LoginWithMeltaNexScreen screen = meltaNexLogin("Itinerary");
        screen.findViewById(R.id.xBtnRegister).performClick();
        RegistrationScreen form = Robolectric.buildActivity(RegistrationScreen.class, started(RegistrationScreen.class)).setup().get();
        // nanoTime gives a new e-mail on each run, so the server never sees this address as
        // already registered.
        String email = "neha." + System.nanoTime() + "@example.com";
        type(form, R.id.xEtName, "Neha Joshi");
        type(form, R.id.xEtEmail, email);
        type(form, R.id.xEtMobile, "9811122233");
        type(form, R.id.xEtPassword, "neha#2024");
        type(form, R.id.xEtConfirmPassword, "neha#2024");
        form.findViewById(R.id.xBtnRegister).performClick();
        // Every field is valid here, so the only refusal left is the unticked terms box, which is
        // checked locally without a call.
        assertEquals("Please accept terms and conditions", UiWait.dialogText());

        form.findViewById(R.id.xCbTerms).performClick();
        form.findViewById(R.id.xBtnRegister).performClick();
        assertEquals("You are registered. Please login with your E-mail Id and password.", awaitMessage());
        // Logging in directly with the new credentials shows the server stored the account with
        // the typed name and mobile.
        JSONObject login = post(StaticUtils.LOGIN_URL, new JSONObject().put("userName", email).put("password", "neha#2024"));
        assertEquals("Success", login.getString("message"));
        assertEquals("Neha Joshi", login.getJSONObject("profile").getString("fullName"));
        assertEquals("9811122233", login.getJSONObject("profile").getString("mobileNumber"));

        // Registering the same e-mail a second time must be refused. Only the absence of the
        // success text is checked, because the refusal's wording is not fixed here.
        form.findViewById(R.id.xBtnRegister).performClick();
        String refusal = awaitMessage();
        assertTrue(refusal, !refusal.startsWith("You are registered"));
    }

    @Test
    public void registrationChecksItsFields() {
        // Built without an intent, since only the local field checks run. They fire in order:
        // e-mail format, then a mobile of fewer than 10 digits (nine are refused here), then a
        // password mismatch.
        RegistrationScreen form = Robolectric.buildActivity(RegistrationScreen.class).setup().get();
        type(form, R.id.xEtName, "Neha Joshi");
        type(form, R.id.xEtEmail, "neha.joshi@");
        form.findViewById(R.id.xBtnRegister).performClick();
        assertEquals("Please enter a valid E-mail Id", UiWait.dialogText());
        type(form, R.id.xEtEmail, "neha.joshi@example.com");
        type(form, R.id.xEtMobile, "981112223");
        form.findViewById(R.id.xBtnRegister).performClick();
        assertEquals("Mobile number can not be less than 10 digits", UiWait.dialogText());
        type(form, R.id.xEtMobile, "9811122233");
        type(form, R.id.xEtPassword, "neha#2024");
        type(form, R.id.xEtConfirmPassword, "neha#2042");
        form.findViewById(R.id.xBtnRegister).performClick();
        assertEquals("Password and confirm password are different", UiWait.dialogText());
    }
}
