/*
 * Runs a login screen with three routes: a separate MeltaNex login screen, Facebook login through
 * LoginManager, and Google+ login through a GoogleApiClient. Both social routes collect a name and
 * email and hand them, tagged "FBK" or "GGL", to CallFacebookAndGoogleLoginWs, which posts them to
 * the server and stores the returned profile in AppPrefrences. On success the chain continues to
 * CallBiRewardDataServices, which saves reward-account figures locally, and then to
 * getAllTransactionsFrmSrv. When an "overview" reply reaches CommonHttpPostApiFinished, the next
 * screen is chosen from mScreen and the saved profile flags. mClicked records the last social
 * button so onActivityResult forwards results to the matching SDK.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meltanex.EditProfileScreen;
import com.meltanex.HomeScreen;
import com.meltanex.ItinerariesScreen;
import com.meltanex.MyAccountScreen;
import com.meltanex.MyProfileScreen;
import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.common_json_post.srvapi.CommonHttpPostHandler;
import com.meltanex.common_json_post.srvapi.CommonHttpPostSrvApi;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance receives Google connection callbacks, button clicks, results from the shared HTTP
 * post helper and Facebook login results, so all of them share the fields below.
 */
public class LoginActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, CommonHttpPostHandler,FacebookCallback<LoginResult>{


    /**
     * Created in onCreate and registered with LoginManager; onActivityResult passes results to it
     * only when mClicked is "FB".
     */
    CallbackManager callbackManager ;


    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Request code for the Google resolution activity; onActivityResult acts on the Google path
     * only when this code comes back.
     */
    private static final int RC_SIGN_IN = 30;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInOptions gso;
    /**
     * Last failed connection that has a resolution, stored by onConnectionFailed and used later by
     * resolveSignInError.
     */
    private ConnectionResult mConnectionResult;
    /**
     * True while a resolution activity is running, so onConnectionFailed does not replace the
     * stored result or start a second resolution.
     */
    private boolean mIntentInProgress;
    /**
     * Set when the user taps the Google button so a later connection failure is resolved at once;
     * cleared on connect or on a non-OK resolution result.
     */
    private boolean mSignInClicked;
    private ImageView mBtnClose;
    private RelativeLayout mBtnLoginWithMeltaNex, facebookButton,
            googleButton, homeLayout;
    private AppPrefrences mPref;
    private WebView mTvLoginText;
    /**
     * Target named by the launching intent's "Screen" extra; forwarded to LoginWithMeltaNexScreen
     * and used to choose the screen after login. onCreate replaces a missing extra with "".
     */
    private String mScreen = "";
    /**
     * Either "GooglePlus" or "FB" after a social button is tapped, and empty before that;
     * onActivityResult uses it to route results.
     */
    private String mClicked = "";
    /**
     * mName and mEmail are filled either from the Google profile or from the Facebook graph reply,
     * and then passed to the login task.
     */
    private String mName = "";
    private String mEmail = "";
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static LoginActivity mLogin_Obj;
    private CallFacebookAndGoogleLoginWs mCallFbGObj;
    ProgressDialog progressDialog;
    NetworkStatus networkStatus;
    Intent launchIntent;
    /**
     * For each signing certificate of the installed package, digests the certificate bytes,
     * Base64-encodes the digest and logs it. Each failure is caught and logged, so the method
     * never throws.
     */
    private void GetKeyHash() {
        String keyhash="";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // In the standard Java providers, "SHA" names SHA-1; Base64.DEFAULT also adds a
                // trailing newline to the logged text.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyhash = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("keyhash","keyhash= "+keyhash);
                System.out.println("keyhash= "+keyhash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());

        }
    }

    /**
     * Method to get all transactions.
     */
    private void getAllTransactionsFrmSrv() {
        Log.e("GetallTrans", "Called");
        JSONObject jData = new JSONObject();
        try {
            jData.put("oumId", mPref.getUserId());
            jData.put("ticketStatus", "ALL");
            CommonHttpPostSrvApi.GET_OBJ_CMN_HTTP_POST(LoginActivity.this, LoginActivity.this).sGetTransactions(jData);
        } catch (Exception e) {
        }
    }

    /**
     * Method to get information about user's G+ profile Called here only to get
     * the name and email address
     */
    @SuppressLint("MissingPermission")
    private void getProfileInformation() {
        try {
            // Profile fields are read only when a current person exists; otherwise mName and
            // mEmail keep their earlier values.
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                mName = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient)
                        .getDisplayName();
                mEmail = Plus.AccountApi.getAccountName(mGoogleApiClient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the default account and reconnecting comes after the reads above, because the
        // profile can no longer be read once the account is cleared.
        signOutFromGplus();

        // The server call starts even if the name or email is still an empty string.
        mCallFbGObj = new CallFacebookAndGoogleLoginWs(mName, mEmail,
                "GGL");
        mCallFbGObj.execute();
    }

    /**
     * Close session at facebook
     */
    private void mLogoutFromFacebook() {
        // The SDK is initialized before LoginManager is used; onSuccess calls this after reading
        // the graph reply, so the Facebook session ends once the data is in hand.
        FacebookSdk.sdkInitialize(getApplicationContext());
        LoginManager.getInstance().logOut();
    }

    /**
     * Method to resolve any signin errors
     */
    private void resolveSignInError() {
        // Does nothing until onConnectionFailed has stored a result that has a resolution. The
        // in-progress flag is set before launching so overlapping failures do not launch a second
        // resolution.
        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
            try {
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, the flag is cleared and the client
                // reconnects, which leads to a fresh onConnected or onConnectionFailed.
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        // mClicked decides which SDK gets the result, so Google results are ignored after a
        // Facebook tap and the other way round.
        if (mClicked.equalsIgnoreCase("GooglePlus")) {
            if (requestCode == RC_SIGN_IN) {
                // A cancelled or failed resolution clears the tap flag, so the next connection
                // failure is stored rather than resolved again.
                if (responseCode != RESULT_OK) {
                    mSignInClicked = false;
                }
                mIntentInProgress = false;
                // Reconnecting after the resolution returns is what leads to onConnected and then
                // to getProfileInformation.
                if (!mGoogleApiClient.isConnecting()) {
                    mGoogleApiClient.connect();
                }
            }
        } else if (mClicked.equalsIgnoreCase("FB")){
            callbackManager.onActivityResult(requestCode, responseCode, intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Uses the same slide-out animation as the close button.
        this.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCancel() {
        // Facebook login was cancelled, so the wait dialog opened in onClick is closed.
        Log.e("onCancel", "Called");
        CustomisedProgressDialog.STOP_CUST_DIA();
    }

    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {

            case R.id.xBtnClose:
                this.finish();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
                break;

            case R.id.xBtnLoginWithGoogle:
                // mClicked is set before the network check so that onActivityResult routes the
                // later result to the Google path.
                mClicked = "GooglePlus";
                if (networkStatus.isNetworkAvailable())
                    signInWithGplus();
                else
                    showMessageDialog(ErrorMessages.NO_NW);
                break;

            case R.id.xBtnLoginWithMeltaNex:
                in = new Intent(LoginActivity.this,
                        LoginWithMeltaNexScreen.class);
                in.putExtra("Screen", mScreen);
                startActivity(in);
                overridePendingTransition(R.anim.slide_in_up,
                        R.anim.slide_out_up);
                break;

            // The wait dialog shown here is closed by onCancel, onError or the graph reply in
            // onSuccess.
            case R.id.xBtnFb:
                mClicked = "FB";
                if (networkStatus.isNetworkAvailable()) {
                    CustomisedProgressDialog.SHOW_CUST_DIA(LoginActivity.this, ErrorMessages.PLEASE_WAIT);
                    // The result comes back through onActivityResult to callbackManager, and from
                    // there to onSuccess, onCancel or onError.
                    LoginManager.getInstance().logInWithReadPermissions(
                            this,
                            Arrays.asList("public_profile", "user_friends",
                                    "email"));
                } else
                    showMessageDialog(ErrorMessages.NO_NW);
                break;

            default:
                break;
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs on every successful connection, including the one started in onStart, not only
        // after a tap; each run reads the profile and starts the server login.
        mSignInClicked = false;
        getProfileInformation();

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        CustomisedProgressDialog.STOP_CUST_DIA();
        // Without a resolution, the Play services error dialog is shown if one exists, and nothing
        // is stored.
        if (!result.hasResolution()) {
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0);
            if (errorDialog != null) {
                errorDialog.show();
            }
            return;
        }

        // The result is kept even if the user has not tapped yet, so a later signInWithGplus can
        // resolve it directly.
        if (!mIntentInProgress) {
            // Store the ConnectionResult for later usage
            mConnectionResult = result;

            if (mSignInClicked) {
                // The user has already clicked 'sign-in' so we attempt to
                // resolve all
                // errors until the user is signed in, or they cancel.
                resolveSignInError();
            }
        }

    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects straight away after a suspension; the next onConnected or onConnectionFailed
        // continues the flow.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Facebook SDK and its callback are set up before the layout, so a Facebook tap can be
        // handled as soon as the buttons are wired.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
        setContentView(R.layout.activity_dummy);
        mLogin_Obj = this;
        networkStatus  = new NetworkStatus(this);
        mPref = new AppPrefrences(LoginActivity.this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        mBtnClose = findViewById(R.id.xBtnClose);
        mBtnClose.setOnClickListener(this);
        mBtnLoginWithMeltaNex = findViewById(R.id.xBtnLoginWithMeltaNex);
        mBtnLoginWithMeltaNex.setOnClickListener(this);
        facebookButton = findViewById(R.id.xBtnFb);
        facebookButton.setOnClickListener(this);
        googleButton = findViewById(R.id.xBtnLoginWithGoogle);
        googleButton.setOnClickListener(this);
        homeLayout = findViewById(R.id.xLinLayHome);
        mTvLoginText = findViewById(R.id.xTvLoginText);
        // The login text is wrapped in white-font HTML and drawn on a transparent WebView so it
        // shows over the themed background.
        String text = "<font color='white'>"
                + getString(R.string.login_text) + "</font>";

        mTvLoginText.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");
        mTvLoginText.setBackgroundColor(Color.TRANSPARENT);
        // Converts the pixel dimension to dp for the WebView. For example, 24 px on a screen with
        // density 1.5 gives a font size of 16; fractions are truncated by the int cast.
        mTvLoginText.getSettings().setDefaultFontSize(
                (int) (LoginActivity.this.getResources().getDimension(
                        R.dimen.text_size_for_content) / LoginActivity.this
                        .getResources().getDisplayMetrics().density));

        try {
            launchIntent = getIntent();
            mScreen = launchIntent.getStringExtra("Screen");
            // A missing extra becomes "", so the later equalsIgnoreCase calls on mScreen never
            // receive null.
            if (mScreen == null) {
                mScreen = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        googleButton = findViewById(R.id.xBtnLoginWithGoogle);
        googleButton.setOnClickListener(this);

        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                .requestEmail()
                .build();

        /*
         * Assigning GoogleApi client object to connect with G+ server
         */
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API, new Plus.PlusOptions.Builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(Plus.SCOPE_PLUS_PROFILE)
                .build();
    }

    @Override
    public void onError(FacebookException error) {
        // Closes the wait dialog; no message is shown to the user.
        Log.e("onErrorCall",error.toString());
        CustomisedProgressDialog.STOP_CUST_DIA();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is set again on each resume, so a theme chosen elsewhere takes effect on
        // return.
        homeLayout.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(this
                .getWindow()));
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStart() {
        super.onStart();
        // Connecting here, rather than on a tap, means onConnected or onConnectionFailed can run
        // before the user touches the Google button.
        mGoogleApiClient.connect();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStop() {
        super.onStop();
        // Only a connected client is disconnected; one that is still connecting is left as it is.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.e("OnSuccess","Called");
        // Asks the Graph API for the logged-in user's own profile; the reply is handled on the
        // callback below.
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object,
                                            GraphResponse response) {
                        // The wait dialog is closed before the reply is checked, so an error reply
                        // leaves no dialog and shows no message.
                        CustomisedProgressDialog.STOP_CUST_DIA();
                        if (response.getError() == null) {
                            String gender ="", birthday ="";
                            try {
                                JSONObject json = response.getJSONObject();

                                // Each field is read only if present; absent name or email keeps
                                // the earlier mName or mEmail.
                                if (json.has("name")) {
                                    mName = json.getString("name");
                                }
                                if (json.has("email")) {
                                    mEmail = json.getString("email");
                                }

                                if (json.has("gender")) {
                                    gender = json
                                            .getString("gender");
                                }
                                if (json.has("birthday")) {
                                    birthday = json
                                            .getString("birthday");
                                }
                                // This local preferences object is separate from the field mPref,
                                // but both are created from this activity.
                                AppPrefrences mPref = new AppPrefrences(
                                        LoginActivity.this);
                                mPref.saveName(mName);
                                mPref.saveEmail(mEmail);
                                mPref.saveDateOfBirth(birthday);
                                mPref.saveGender(gender);
                                // The server login runs only with a non-empty email; otherwise the
                                // flow stops here with the profile data saved.
                                if (!mEmail.equalsIgnoreCase("")
                                        && !mEmail
                                        .equalsIgnoreCase(null)) {
                                    mLogoutFromFacebook();
                                    mCallFbGObj = new CallFacebookAndGoogleLoginWs(
                                            mName, mEmail, "FBK");
                                    mCallFbGObj.execute();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Of these fields, only name, email, gender and birthday are used.
        parameters.putString("fields",
                "id,name,first_name,last_name,email,gender,birthday,location");
        request.setParameters(parameters);
        request.executeAsync();
    }
    /**
     * Background login call shared by both social routes. Inputs come through the constructor
     * because doInBackground ignores its arguments.
     */
    class CallFacebookAndGoogleLoginWs extends
            AsyncTask<String, Void, String> {
        String userName;
        String email;
        String loginMethod;

        CallFacebookAndGoogleLoginWs(String userName, String email,
                                     String loginMethod) {
            this.userName = userName;
            this.email = email;
            this.loginMethod = loginMethod;
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Returns "error" for a null reply, for a literal "error" reply, or for any parse
            // failure or missing key; otherwise it returns "success".
            String result = "";
            try {
                JSONObject jData = new JSONObject();
                jData.put("emailId", email);
                jData.put("name", userName);
                jData.put("method", loginMethod);
                result = new MeltaNexHttp().establishHttpConnection(
                        StaticUtils.BUS_INDIA_FB_GOOGLE_URL,
                        jData);
                if (result == null || result.equalsIgnoreCase("error")) {
                    return "error";
                } else {
                    JSONObject jObjRoot = new JSONObject(result);
                    JSONObject jObjProfile = jObjRoot
                            .getJSONObject("profile");
                    // The value saved as the email below is read from the profile's "name" key.
                    String fbEmailId = jObjProfile.getString("name");
                    String birthDate = jObjProfile
                            .getString("birthdayDate");
                    String gender = jObjProfile.getString("gender");
                    String fullName = jObjProfile.getString("fullName");
                    String phoneNumber = jObjProfile.getString("phoneNumber");
                    String id = jObjProfile.getString("id");
                    String address = jObjProfile.getString("address");
                    String mobileNumber = jObjProfile
                            .getString("mobileNumber");
                    String city = jObjProfile.getString("city");
                    String message = jObjRoot.getString("message");
                    // Every getString above runs before any save, so a missing key throws before
                    // preferences change; a successful reply then overwrites all nine values.
                    mPref.saveEmail(fbEmailId);
                    mPref.saveDateOfBirth(birthDate);
                    mPref.saveGender(gender);
                    mPref.saveName(fullName);
                    mPref.savePhoneNo(phoneNumber);
                    mPref.saveUserId(id);
                    mPref.saveAddress(address);
                    mPref.saveMobileNo(mobileNumber);
                    mPref.saveCity(city);
                    // Login type "s" together with the profile flag decides between
                    // EditProfileScreen and HomeScreen in CommonHttpPostApiFinished.
                    mPref.saveLoginType("s");


                    // Any other message, for example one for a newly created user, sets the flag
                    // to "n", which later routes to EditProfileScreen.
                    if (message.equalsIgnoreCase("User exists")) {
                        mPref.saveIsProfileSaved("y");
                    } else {
                        mPref.saveIsProfileSaved("n");
                    }
                    return "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("CallFBGoogleLoginWs", "Called");
            // On success, the rewards call runs next; every branch closes the wait dialog first.
            if (result.equalsIgnoreCase("success")) {
                CustomisedProgressDialog.STOP_CUST_DIA();
                new CallBiRewardDataServices().execute();
            } else if (result.equalsIgnoreCase("unsuccess")) {
                CustomisedProgressDialog.STOP_CUST_DIA();
                showMessageDialog("EmailId or Password is wrong.");
            } else {
                CustomisedProgressDialog.STOP_CUST_DIA();
                showMessageDialog("Connection error.");
            }
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up while the network
            // call runs.
            CustomisedProgressDialog.SHOW_CUST_DIA(LoginActivity.this, ErrorMessages.PLEASE_WAIT);
        }

    }

    public void RequestData() {
        // Requests id, name, link, email and picture for the current Facebook token.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        JSONObject json = response.getJSONObject();

                        try {
                            // A reply without a JSON body gives null, so nothing is read; a
                            // missing key throws JSONException, which is caught and printed.
                            if(json != null){
                                json.getString("name");
                                json.getString("email");
                                json.getString("link");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }
    /**
     * Second step after a successful social login: fetches reward-account figures for the saved
     * user id and stores them.
     */
    class CallBiRewardDataServices extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... arg0) {
            String result ;
            try {
                JSONObject jData = new JSONObject();
                jData.put("oumId", mPref.getUserId());
                result = new MeltaNexHttp().establishHttpConnection(
                        StaticUtils.BIREWARD_URL, jData);
                // A non-null reply must parse as JSON with all eight keys; otherwise the exception
                // is caught and the step returns "error".
                if (result != null) {
                    JSONObject jRoot = new JSONObject(result);
                    MeltaNexDatabase bIndiaDb = MeltaNexDatabase
                            .GET_DB_Instance(LoginActivity.this);
                    // The tier status is saved before the insert's arguments are read, so a
                    // missing later key leaves the preference updated but inserts no row.
                    mPref.saveMyPointStatus(jRoot.getString("tierStatus"));
                    bIndiaDb.sInsert_Account(jRoot.getString("tierStatus"),
                            jRoot.getString("totalPointsEarned"),
                            jRoot.getString("redeemedPoints"),
                            jRoot.getString("availablePoints"),
                            jRoot.getString("valueOfPoints"),
                            jRoot.getString("pointsToNextTier"),
                            jRoot.getString("biMemberShipNo"),
                            jRoot.getString("balance"));
                    result = "success";
                    return result;
                } else {
                    return "error";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }

        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("CallBI", "Called");
            if (result.equalsIgnoreCase("success")) {
                CustomisedProgressDialog.STOP_CUST_DIA();
                // The transactions request is the last step of the chain; its outcome arrives
                // through the CommonHttpPost callbacks.
                getAllTransactionsFrmSrv();
            } else {
                CustomisedProgressDialog.STOP_CUST_DIA();
                showMessageDialog("Connection error.");
            }

        }

        @Override
        protected void onPreExecute() {
            CustomisedProgressDialog.SHOW_CUST_DIA(LoginActivity.this, ErrorMessages.PLEASE_WAIT);
        }

    }
    @Override
    public void CommonHttpPostApiError(String apiName, String errorMessage) {
        // Only "overview" failures are shown to the user; errors for any other API name are
        // ignored here.
        if (apiName.equalsIgnoreCase("overview")) {
            CustomisedProgressDialog.STOP_CUST_DIA();
            showMessageDialog("Connection error.");
        }
    }

    @Override
    public void CommonHttpPostApiFinished(String apiName, String response,
                                          Object commonHttpObj) {
        // The wait dialog is closed for every API name, but navigation happens only for
        // "overview".
        CustomisedProgressDialog.STOP_CUST_DIA();
        Log.e("CommonHTTP", "Called");
        if (apiName.equalsIgnoreCase("overview")) {
            // An explicit target in mScreen takes priority. For example, Screen "Itinerary" opens
            // ItinerariesScreen whatever the profile flag is; only when no target matches do the
            // login type and profile flag choose the screen.
            if (mScreen.equalsIgnoreCase("MyAccount")) {
                // Each branch finishes this activity before starting the next one, so Back does
                // not return to the login screen. If no branch matches, the activity stays open.
                finish();
                Intent in = new Intent(LoginActivity.this,
                        MyAccountScreen.class);
                startActivity(in);
            } else if (mScreen.equalsIgnoreCase("Itinerary")) {
                finish();
                Intent in = new Intent(LoginActivity.this,
                        ItinerariesScreen.class);
                startActivity(in);
            } else if (mScreen.equalsIgnoreCase("MyProfile")) {
                finish();
                Intent in = new Intent(LoginActivity.this,
                        MyProfileScreen.class);
                startActivity(in);
            } else if (mPref.getLoginType().equalsIgnoreCase("s")
                    && mPref.getIsProfileSaved().equalsIgnoreCase("n")) {
                finish();
                Intent in = new Intent(LoginActivity.this,
                        EditProfileScreen.class);
                startActivity(in);
            } else if (mPref.getLoginType().equalsIgnoreCase("s")
                    && mPref.getIsProfileSaved().equalsIgnoreCase("y")) {
                finish();
                Intent in = new Intent(LoginActivity.this, HomeScreen.class);
                startActivity(in);
            }
        }
    }

    @Override
    public void CommonHttpPostApiStarted(String apiName) {
        // Shows the shared wait dialog whenever the post helper starts a request.
        CustomisedProgressDialog.SHOW_CUST_DIA(LoginActivity.this, ErrorMessages.PLEASE_WAIT);
    }

    /**
     * Method to show any message
     *
     * @param msg
     */
    private void showMessageDialog(String msg) {
        // Closes any wait dialog first so only the message is visible; the dialog has no title and
        // a transparent background, and its OK button only dismisses it.
        final Dialog dialog = new Dialog(LoginActivity.this);
        CustomisedProgressDialog.STOP_CUST_DIA();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.error_pop_up);
        dialog.show();
        Window window = dialog.getWindow();
        Button xBtnOk = window.findViewById(R.id.xBtnOk);
        xBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView xTvAlertMessage = window
                .findViewById(R.id.xTvAlertMessage);
        xTvAlertMessage.setText(msg);
    }

    /**
     * Sign-in into google
     * */
    private void signInWithGplus() {
        // A tap while the client is still connecting is ignored. Otherwise the flag makes the next
        // failure resolve at once, and a failure already stored is resolved now.
        if (!mGoogleApiClient.isConnecting()) {
            mSignInClicked = true;
            resolveSignInError();
        }
    }

    /**
     * Sign-out from google
     * */
    private void signOutFromGplus() {
        // Only a connected client is signed out; clearing the default account and then
        // reconnecting means the next Google sign-in does not reuse the account.
        if (mGoogleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }
}
