/*
 * Shows one chosen bus service from a booking and lets the user pick its boarding and drop-off
 * points before moving on. onCreate reads a list of selected services and an index from the
 * intent, fills the header views from the service at that index, then requests that service's
 * points over an asynchronous SOAP call whose result arrives in ServerApiResponseRecieved_BSApi.
 * That callback sorts the points into boarding and drop-off lists and preselects the first of
 * each. Tapping either row opens a picker whose choice returns through onActivityResult under
 * request code 1 or 2. Next writes the updated service back into the list and forwards to a
 * further search or to passenger details.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.R;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.models.BoardingDropPoint;
import com.meltanex.bus.models.ParcelBoardingDropPoint;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.boardingPointsResponse;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.ksoap2.serialization.SoapObject;

public class BusSelectedDepartScreen extends Activity implements View.OnClickListener, EventHandler_BSApi, CustomDialogHandlers {
    private LinearLayout mLinLayBack;
    private Button mBtnNext;
    private LinearLayout mLinLayHome;
    private RelativeLayout mRellayTop;
    private TextView mTvType;
    private TextView mTvvia;
    private TextView mTvprice;
    private TextView mTvDepartDate;
    private TextView mTvReturnDate;
    private TextView mTvDepartCity;
    private TextView mTvReturnCity;
    private TextView mTvDepartTime;
    private TextView mTvReturnTime;
    private TextView mTvSelSeat;
    private TextView mTvSeatNum;
    private TextView mTvBoardingPoint;
    private TextView mTvDropOffPoint;
    private LinearLayout mLinLayBoardingPoint;
    private LinearLayout mLinLayDropOffPoint;
    private TextView mTvBoardingTime;
    private TextView mTvDropOffTime;
    private TextView mTvPickUpPoint;
    private TextView mTvDropPoint;
    /**
     * Received under "keySelSrvs". Before forwarding, the entry at mIndex is replaced with the
     * updated service, so later screens see the chosen points.
     */
    private ArrayList<ParcelSelecetedService> mSelectedServices;
    /**
     * The service at mIndex. Every boarding or drop-off choice is stored on it as well as in the
     * fields below.
     */
    private SelecetedService mCrntPrcsSrv;
    private ImageView mIvLogo;
    private NetworkStatus mNtWkSt;
    /**
     * Both lists stay null until a response with status 0 arrives. They are then handed to the
     * picker screen.
     */
    private ArrayList<ParcelBoardingDropPoint> mArrLstBoard;
    private ArrayList<ParcelBoardingDropPoint> mArrLstDrop;
    /**
     * A null value means no point is chosen yet, and Next checks this before forwarding.
     */
    private ParcelBoardingDropPoint mSelectedBoardingPoint;
    private ParcelBoardingDropPoint mSelectedDropOffPoint;
    /**
     * Position of the current service in mSelectedServices. A value of 0 with more than one
     * service sends Next to another search rather than to passenger details.
     */
    private int mIndex;

    @Override
    public void onCustomDiaLeft(boolean bTag) {
        if (bTag) {
            finish();
        } else {
            if (mNtWkSt.isNetworkAvailable()) {
                mGetBoardingPoints();
            } else {
                CustomDialog.SHOW_DIALOG(BusSelectedDepartScreen.this, this,
                        ErrorMessages.NO_NW, null, "OK", false, true);
            }
        }
    }

    @Override
    public void onCustomDiaRight(boolean bTag) {
        if (bTag) {
            finish();
        }
    }

    @Override
    public void ServerApiCallStarted_BSApi() {

    }

    @Override
    public void ServerApiCallStopped_BSApi() {

    }

    /**
     * The progress dialog opened by mGetBoardingPoints is closed here and in the exception
     * callback, so it ends on either outcome.
     */
    @Override
    public void ServerApiResponseRecieved_BSApi(String sMethodName,
                                                Object oServerResponse) {
        CustomisedProgressDialog.STOP_CUST_DIA();
        // This callback expects only the boarding-point response; any other type fails the cast.
        boardingPointsResponse response = (boardingPointsResponse) oServerResponse;
        // The status code arrives as text and is trimmed before parsing. A non-numeric value
        // throws, and codes other than 0 or 1 fall through with no dialog.
        switch (Integer.parseInt(response.wsResponse.statusCode.toString()
                .trim())) {
            case 0:
                //SUCCESS
                mArrLstBoard = new ArrayList<ParcelBoardingDropPoint>();
                mArrLstDrop = new ArrayList<ParcelBoardingDropPoint>();
                for (int i = 0; i < response.boardingPoints1.size(); i++) {
                    BoardingDropPoint mCrnBoardingDropPoint = new BoardingDropPoint(
                            response.boardingPoints1.get(i).platformNo,
                            response.boardingPoints1.get(i).pointID,
                            response.boardingPoints1.get(i).pointName,
                            response.boardingPoints1.get(i).time,
                            response.boardingPoints1.get(i).type
                    );
                    ParcelBoardingDropPoint mParcelBoardingPoint = new ParcelBoardingDropPoint(
                            mCrnBoardingDropPoint
                    );
                    // The type is compared ignoring case. Entries whose type is neither of the two
                    // strings are dropped.
                    if (response.boardingPoints1.get(i).type.equalsIgnoreCase("BOARDING POINT")) {
                        mArrLstBoard.add(mParcelBoardingPoint);
                    } else if (response.boardingPoints1.get(i).type.equalsIgnoreCase("DROPOFF POINT")) {
                        mArrLstDrop.add(mParcelBoardingPoint);
                    }
                }
                break;
            // On failure the lists keep whatever they held before, and the YES/NO dialog offers a
            // retry.
            case 1:
                //FAILED
                CustomDialog.SHOW_DIALOG(BusSelectedDepartScreen.this, this,
                        ErrorMessages.ERR_OCCURED, "YES", "NO", false, true);
                break;
        }

        // The first entry of each list is preselected only when both lists have entries. For
        // example, with 3 boarding points and 0 drop-off points nothing is preselected, so Next
        // reports the missing boarding point.
        if (mArrLstBoard != null && mArrLstDrop != null
                && (!mArrLstBoard.isEmpty()) && (!mArrLstDrop.isEmpty())) {
            mTvBoardingPoint.setText(mArrLstBoard.get(0).
                    sGet_BoardingDropPoint().sGetPointName());
            mTvBoardingTime.setText(mArrLstBoard.get(0).
                    sGet_BoardingDropPoint().sGetTime() + " at");
            mSelectedBoardingPoint = mArrLstBoard.get(0);
            mCrntPrcsSrv.setBoardingPoint(mSelectedBoardingPoint);
            mTvDropOffPoint.setText(mArrLstDrop.get(0).
                    sGet_BoardingDropPoint().sGetPointName());
            mTvDropOffTime.setText(mArrLstDrop.get(0).
                    sGet_BoardingDropPoint().sGetTime() + " at");
            mSelectedDropOffPoint = mArrLstDrop.get(0);
            mCrntPrcsSrv.setDropOffPoint(mSelectedDropOffPoint);
        }
    }

    @Override
    public void ServerApiResponseRecievedWithException_BSApi(Exception e) {
        CustomisedProgressDialog.STOP_CUST_DIA();
        CustomDialog.SHOW_DIALOG(BusSelectedDepartScreen.this, this,
                ErrorMessages.ERR_OCCURED, "YES", "NO", false, true);
    }

    /**
     * Request code 1 carries a boarding point and 2 a drop-off point, matching the codes set in
     * onClick. Only the presence of the "keySelectedPoint" extra decides whether a choice was
     * made.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data.getParcelableExtra("keySelectedPoint") != null) {
                mSelectedBoardingPoint = data.getParcelableExtra("keySelectedPoint");
                mCrntPrcsSrv.setBoardingPoint(mSelectedBoardingPoint);
                mTvBoardingTime.setText(mSelectedBoardingPoint.sGet_BoardingDropPoint().sGetTime() + " at");
                mTvBoardingPoint.setText(mSelectedBoardingPoint.sGet_BoardingDropPoint().sGetPointName());
                // This label appears only after an explicit pick, not after the automatic
                // preselection.
                mTvPickUpPoint.setVisibility(View.VISIBLE);
            }

        }

        if (requestCode == 2) {
            if (data.getParcelableExtra("keySelectedPoint") != null) {
                mSelectedDropOffPoint = data.getParcelableExtra("keySelectedPoint");
                mCrntPrcsSrv.setDropOffPoint(mSelectedDropOffPoint);
                mTvDropOffTime.setText(mSelectedDropOffPoint.sGet_BoardingDropPoint().sGetTime() + " at");
                mTvDropOffPoint.setText(mSelectedDropOffPoint.sGet_BoardingDropPoint().sGetPointName());
                mTvDropPoint.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void onBackPressed() {
        // Finishing before overriding the transition makes the exit slide in the opposite
        // direction to the forward navigation.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Reads mCrntPrcsSrv throughout, so it must run after onCreate has set that field.
     */
    private void mInItWidgets() {
        mLinLayBoardingPoint = findViewById(R.id.xLinLayBoardingPoint);
        mLinLayBoardingPoint.setOnClickListener(this);
        mLinLayDropOffPoint = findViewById(R.id.xLinLayDropOffPoint);
        mLinLayDropOffPoint.setOnClickListener(this);
        mTvBoardingTime = findViewById(R.id.xTvBoardingTime);
        mTvBoardingPoint = findViewById(R.id.xTvBoardingPoint);
        mTvDropOffTime = findViewById(R.id.xTvDropOffTime);
        mTvDropOffPoint = findViewById(R.id.xTvDropOffPoint);
        mTvPickUpPoint = findViewById(R.id.xTvPickUpPoint);
        mTvDropPoint = findViewById(R.id.xTvDropPoint);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        mBtnNext = findViewById(R.id.xBtnNext);
        mBtnNext.setOnClickListener(this);
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mTvType = findViewById(R.id.xTvServiceName);
        mTvType.setText(mCrntPrcsSrv.getCorpCode());
        mTvvia = findViewById(R.id.xTvvia);
        // A via text that is blank after trimming leaves the label empty rather than showing a
        // bare "via ".
        if (mCrntPrcsSrv.getViaPlaces().trim().length() > 0)
            mTvvia.setText("via " + mCrntPrcsSrv.getViaPlaces());
        else
            mTvvia.setText("");
        mTvprice = findViewById(R.id.xTvprice);
        // The fare is prefixed with the rupee sign and passed through Html.fromHtml.
        mTvprice.setText(Html.fromHtml("\u20B9 " + mCrntPrcsSrv.getFare()));
        mTvDepartDate = findViewById(R.id.xTvDepartDate);
        mTvDepartDate.setText(mCrntPrcsSrv.getFurtherDisDepartDate());
        mTvReturnDate = findViewById(R.id.xTvReturnDate);
        mTvReturnDate.setText(mCrntPrcsSrv.getFurtherDisArrivalDate());
        mTvDepartCity = findViewById(R.id.xTvDepartCity);
        mTvDepartCity.setText(mCrntPrcsSrv.getSourceCityName());
        mTvReturnCity = findViewById(R.id.xTvReturnCity);
        mTvReturnCity.setText(mCrntPrcsSrv.getDestName());
        mTvDepartTime = findViewById(R.id.xTvDepartTime);
        mTvDepartTime.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mCrntPrcsSrv.getDepartureTime()));
        mTvReturnTime = findViewById(R.id.xTvReturnTime);
        mTvReturnTime.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mCrntPrcsSrv.getArrivalTime()));
        mTvSelSeat = findViewById(R.id.xTvSelSeat);
        mTvSeatNum = findViewById(R.id.xTvSeatNum);
        ArrayList<String> seats = mCrntPrcsSrv.getSelectedSeat();
        // Seats are sorted by length first and then alphabetically, so numeric labels order by
        // value. For example, [10, 2, A1] has lengths 2, 1 and 2, so it becomes [2, 10, A1].
        Collections.sort(seats, Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder()));
        mTvSelSeat.setText(seats.size() + " Seat(s) Selected");
        // List.toString gives "[2, 10, A1]". Stripping the brackets and tightening the separators
        // turns this into "2,10,A1".
        String sSeatNo = seats.toString();
        sSeatNo = sSeatNo.replace("[", "");
        sSeatNo = sSeatNo.replace("]", "");
        sSeatNo = sSeatNo.replace(", ", ",");
        mTvSeatNum.setText(sSeatNo);
        mIvLogo = findViewById(R.id.xIvLogo);
        // The bundled default bus image is used when the logo URL is empty or the load fails.
        // Images are cached on disk and decoded as RGB_565.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_bi_bus_service)
                .showImageOnFail(R.mipmap.default_bi_bus_service)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // The shared ImageLoader is initialised with the default configuration before its first
        // use on this screen.
        ImageLoader.getInstance().init(
                ImageLoaderConfiguration.createDefault(getApplicationContext()));
        ImageLoader.getInstance().displayImage(mCrntPrcsSrv.getServiceLogo(),
                mIvLogo, displayImageOptions);

    }

    @Override
    public void onClick(View v) {
        if (v == mLinLayBack) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v == mBtnNext) {
            // The boarding point is checked before the drop-off point, so only one missing-point
            // message appears at a time.
            if (mSelectedBoardingPoint == null) {
                CustomDialog.SHOW_DIALOG(BusSelectedDepartScreen.this,
                        this, ErrorMessages.NO_BOARDING_POINT, null, "OK", false, false);
            } else if (mSelectedDropOffPoint == null) {
                CustomDialog.SHOW_DIALOG(BusSelectedDepartScreen.this,
                        this, ErrorMessages.NO_DROPOFF_POINT, null, "OK", false, false);
            } else {
                // With several services, index 0 leads to a search for the next service. It passes
                // index 1 and an empty "LastSearch". Any other case goes straight to passenger
                // details with the current index.
                if (mSelectedServices.size() > 1 && mIndex == 0) {
                    Intent intent = new Intent(this,
                            BusGetSearchScreen.class);
                    Bundle bundle = new Bundle();
                    // The service is wrapped in a new parcelable so that the selected boarding and
                    // drop-off points travel with the list.
                    mSelectedServices.set(mIndex, new ParcelSelecetedService(
                            mCrntPrcsSrv));
                    bundle.putParcelableArrayList("keySelSrvs",
                            mSelectedServices);
                    bundle.putInt("keyIndex", 1);
                    bundle.putString("LastSearch", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(this,
                            PassengerInfoScreen.class);
                    Bundle bundle = new Bundle();
                    mSelectedServices.set(mIndex, new ParcelSelecetedService(
                            mCrntPrcsSrv));
                    bundle.putParcelableArrayList("keySelSrvs",
                            mSelectedServices);
                    bundle.putInt("keyIndex", mIndex);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right,
                            R.anim.slide_out_left);
                }
            }
        } else if (v == mLinLayBoardingPoint) {
            // The boarding list goes to the picker under the shared "keyBoards" key, and request
            // code 1 routes the answer in onActivityResult. The list is null if no successful
            // response has arrived yet.
            Intent intent = new Intent(BusSelectedDepartScreen.this, BoardingDropPointsScreen.class);
            intent.putParcelableArrayListExtra("keyBoards", mArrLstBoard);
            intent.putExtra("keyRequestCode", 1);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v == mLinLayDropOffPoint) {
            // Reuses the same picker and key with the drop-off list. Request code 2 tells
            // onActivityResult to update the drop-off fields.
            Intent intent = new Intent(BusSelectedDepartScreen.this, BoardingDropPointsScreen.class);
            intent.putParcelableArrayListExtra("keyBoards", mArrLstDrop);
            intent.putExtra("keyRequestCode", 2);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_selected_depart_screen);
        // Keeps the display awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();
        // Index and list must be read before mInItWidgets, which fills the views from
        // mCrntPrcsSrv.
        mIndex = bundle.getInt("keyIndex");
        mSelectedServices = bundle
                .getParcelableArrayList("keySelSrvs");
        mCrntPrcsSrv = mSelectedServices.get(mIndex).getSelectedService();
        mInItWidgets();
        // Created before the first fetch and kept in a field, because onCustomDiaLeft reuses it
        // for retries.
        mNtWkSt = new NetworkStatus(BusSelectedDepartScreen.this);
        if (mNtWkSt.isNetworkAvailable()) {
            mGetBoardingPoints();
        } else {
            CustomDialog.SHOW_DIALOG(BusSelectedDepartScreen.this, this,
                    ErrorMessages.NO_NW, null, "OK", false, true);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onStart() {
        super.onStart();
    }

    @Override
    @SuppressLint("MissingPermission")
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Theme backgrounds are reapplied on every resume, so a theme changed on another screen
        // shows when the user returns here.
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }

    /**
     * Builds the request from the current service: nested source and destination places (code, id,
     * name), both times, the journey date, the service id and stuID. The reply comes back through
     * the EventHandler_BSApi callbacks on this activity.
     */
    private void mGetBoardingPoints() {
        // Shown before the call starts. It is dismissed only by ServerApiResponseRecieved_BSApi or
        // ServerApiResponseRecievedWithException_BSApi.
        CustomisedProgressDialog.SHOW_CUST_DIA(BusSelectedDepartScreen.this, "Please wait while loading data");
        BusServerApi mBusServerApi =
                BusServerApi.GET_OBJ_BUS_SERVER_API(BusSelectedDepartScreen.this);
        SoapObject request = new SoapObject();
        SoapObject mBiFromPlace = new SoapObject();
        mBiFromPlace.addProperty("placeCode", mCrntPrcsSrv.getSourceCityCode());
        mBiFromPlace.addProperty("placeID", mCrntPrcsSrv.getSourceCityId());
        mBiFromPlace.addProperty("placeName", mCrntPrcsSrv.getSourceCityName());
        request.addProperty("biFromPlace", mBiFromPlace);
        SoapObject mBiToPlace = new SoapObject();
        mBiToPlace.addProperty("placeCode", mCrntPrcsSrv.getDestCode());
        mBiToPlace.addProperty("placeID", mCrntPrcsSrv.getDestId());
        mBiToPlace.addProperty("placeName", mCrntPrcsSrv.getDestName());
        request.addProperty("biToPlace", mBiToPlace);
        request.addProperty("arrivalTime", mCrntPrcsSrv.getArrivalTime());
        request.addProperty("departureTime", mCrntPrcsSrv.getDepartureTime());
        request.addProperty("journeyDate", mCrntPrcsSrv.getSrvDepartDate());
        request.addProperty("serviceID", mCrntPrcsSrv.getServiceId());
        request.addProperty("stuID", mCrntPrcsSrv.getStuId());
        try {
            // Exceptions thrown while starting the call are only printed. Errors during the call
            // itself reach ServerApiResponseRecievedWithException_BSApi.
            mBusServerApi.GetBoardingPointsAsync(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
