/*
 * Shows the buses available for one leg of a trip between two cities on one day, lets the user
 * step the day back or forward, filter and sort the results, and hands the chosen bus to seat
 * selection. onContentChanged reads the trip legs and the leg index from the launching intent, may
 * save the search, and sends a SOAP request through BusServerApi; the BSApi callbacks on this
 * activity then build the list, the filter choices and two range seek bars from the response. The
 * raw response kept in mResultantService is the source that each price, time, corporation or bus
 * type change filters again into mArrLstCurrServices, which is the list the row adapter draws and
 * the item click indexes. mCrntPrcsSrv is the current leg's service object; the date helpers
 * update it as the day changes, and the item click fills it before it is stored back at mIndex and
 * passed on.
 */
package com.meltanex.bus;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltanex.BaseSlideMenuActivity;
import com.meltanex.R;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.Vectorservice;
import com.meltanex.bus.srvapi.availableServiceResponse;
import com.meltanex.bus.srvapi.service;
import com.meltanex.database.MeltaNexDatabase;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;
import com.mg.khalidrangeseebar.KPRangeSeekBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.tangke.slidemenu.SlideMenu;

import org.ksoap2.serialization.SoapObject;

/**
 * Acts as its own click listener, bus API event handler, range seek bar listener and custom dialog
 * handler, so all of these callbacks share the fields below rather than passing state between
 * objects.
 */
public class BusGetSearchScreen extends BaseSlideMenuActivity implements View.OnClickListener, EventHandler_BSApi,
        KPRangeSeekBar.OnRangeSeekBarChangeListener<Integer>, CustomDialogHandlers {
    private KPRangeSeekBar<Integer> mKPSkBr_Price;
    private KPRangeSeekBar<Integer> mKPSkBr_Time;
    private RelativeLayout mRelLayTimeHeader;
    private RelativeLayout mRelLayPriceHeader;
    private TextView mTvStratPrice;
    private TextView mTvHighPrice;
    private TextView mTvPriceVal;
    private TextView mTvTimeVal;
    private SlideMenu mSlideMenu;
    private ListView mList;
    private NetworkStatus mNtWkSt;
    private String mSourceCityCode;
    private String mSourceCityId;
    private String mSourceCityName;
    private String mDestCityCode;
    private String mDestCityId;
    private String mDestCityName;
    private TextView mTvJourneyDay;
    private TextView mTvPreviousDay;
    private TextView mTvNextDay;
    private TextView mTvBusType;
    private TextView mTvCorporation;
    private TextView mTvHeader;
    private LinearLayout mLinLayBack;
    /**
     * Full service list from the last successful response; every filter change reads from here, so
     * filters can be widened again without a new server call.
     */
    private Vectorservice mResultantService;
    /**
     * Fares of the last response as integers; their minimum and maximum become the bounds of the
     * price seek bar and the initial price filter.
     */
    private ArrayList<Integer> mFares;
    /**
     * Fare strings of the last response, filled by mCreateAvailServiceList and cleared whenever
     * the displayed list is rebuilt.
     */
    private ArrayList<String> mFareTexts;
    /**
     * The service object of the leg at mIndex in mSelectedServices; it is updated in place by the
     * date helpers and by the list click before being wrapped and stored back.
     */
    private SelecetedService mCrntPrcsSrv;
    /**
     * One entry per trip leg as received from the search screen; slot 0 is the onward leg and slot
     * 1, when present, the return leg, and the whole list is passed on to seat selection.
     */
    private ArrayList<ParcelSelecetedService> mSelectedServices;
    /**
     * Panel summarising the already chosen onward leg; it is looked up and shown only when this
     * screen is choosing a later leg.
     */
    private RelativeLayout mRellaySelectedDepart;
    TextView priceView;
    TextView serviceNameView;
    TextView viaView;
    TextView departDateView;
    TextView returnDateView;
    TextView departCityView;
    TextView returnCityView;
    ImageView logoView;
    TextView viaTextView;
    TextView totalTimeView;
    TextView departTimeView;
    TextView returnTimeView;
    /**
     * Current price filter bounds, inclusive, set from the fare range of a response and then from
     * the price seek bar.
     */
    private int mSelectedMaxPrice;
    private int mSelectedMinPrice;
    private ViewGroup layoutPrice;
    private ViewGroup layoutTime;
    /**
     * Current bus type filter; the value "All" switches that filter off in checkIsValid.
     */
    private String mSelectedBusType;
    private String mSelectedCorporation;
    /**
     * Day being searched; it starts from the leg's stored depart time in milliseconds and moves
     * one day at a time with the previous and next buttons.
     */
    private Date mJourneyStartDate;
    /**
     * Display format such as "05 Dec 2016"; mProcessDateForServer parses strings in this same
     * pattern back into the server format.
     */
    private SimpleDateFormat mSmpDtFrmt;
    /**
     * Choices for the corporation dialog; entry 0 is always "All", followed by the distinct
     * corporation codes of the last response.
     */
    private ArrayList<Corporation> mArrLstCorporations;
    private ArrayList<Corporation> mArrLstBusTypes;
    private GetBusDetailsAdapter mAdapter;
    /**
     * Rows currently displayed, after filtering and sorting; the adapter and the item click both
     * index this same list, so positions line up.
     */
    private ArrayList<CurrentServices> mArrLstCurrServices;
    /**
     * Current departure time filter bounds, held in the text form used by isHourInInterval.
     */
    private String mSelectedMinTime;
    private String mSelectedMaxTime;
    private Dialog mCorporateDialog;
    private ImageView mIvFilter;
    private RelativeLayout mLinLayHome;
    private RelativeLayout mRellayTop;
    private RelativeLayout mRellayCorporation;
    private RelativeLayout mRellayBusType;
    private Button mBtnPrice;
    private Button mBtnCorporation;
    private Button mBtnDeparture;
    private Button mBtnBusType;
    private LinearLayout mLinLayRightBg;
    private DisplayImageOptions mLogoOptions;
    /**
     * Prefix of each row's logo URL, which is built as this prefix, then mFormatImageName of the
     * corporation code, then SrvLogoExtension.
     */
    private String mBaseUrlSrvLogo = "http://media.coachtravel.example/cdn/app_logos/";
    private String SrvLogoExtension = ".gif";
    /**
     * Marker from the launching intent; the value "lastsearch" stops this screen from saving the
     * search again.
     */
    private String mLastSearch = "";
    /**
     * Index into mSelectedServices of the leg being chosen here; 0 for the onward leg.
     */
    private int mIndex;

    /**
     * Builds the whole screen once the content is set and starts the first search, so every field
     * used by the callbacks is initialised here.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Passes both the main layout and the right filter menu layout to the slide menu base
        // class, which is why later lookups search the slide menu for filter views.
        this.setSlideRole(R.layout.get_bus_search_screen);
        this.setSlideRole(R.layout.right_menu);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//keep screen on for else screen will to be sleep

        // Logo options for the onward leg summary; an empty or failing logo URL shows the default
        // bus image instead.
        mLogoOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.default_bi_bus_service)
                .showImageOnFail(R.mipmap.default_bi_bus_service)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();

        // Widgets are looked up first because mGetDataFromSearch writes the header and journey day
        // text into them.
        mInItWidgets();

        // The date format must exist before mGetDataFromSearch, which formats the journey date
        // with it.
        mSmpDtFrmt = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        // The lists are created before the request so the response callbacks and filters always
        // find non-null collections to clear and fill.
        mResultantService = new Vectorservice();
        mFareTexts = new ArrayList<String>();
        mFares = new ArrayList<Integer>();
        mArrLstCorporations = new ArrayList<BusGetSearchScreen.Corporation>();
        mArrLstBusTypes = new ArrayList<BusGetSearchScreen.Corporation>();
        mArrLstCurrServices = new ArrayList<BusGetSearchScreen.CurrentServices>();

        // Reads the legs and index from the intent and sets mCrntPrcsSrv and the journey date that
        // the request below depends on.
        mGetDataFromSearch();

        mNtWkSt = new NetworkStatus(this);

        // Without a network the search is not sent and a dialog is shown; its positive answer
        // closes the screen through onCustomDiaRight.
        if (mNtWkSt.isNetworkAvailable()) {
            mRequestServerForAvailableService();
        } else {
            CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
        }
    }

    /*********
     * initialisations of all widgets
     ********/
    private void mInItWidgets() {
        // The filter views live in the right menu layout, so they are found through the slide
        // menu, while the list and top bar views are found on the activity.
        mSlideMenu = getSlideMenu();
        mLinLayRightBg = mSlideMenu.findViewById(R.id.xLinLayRightBg);
        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);

        mIvFilter = findViewById(R.id.xIvFilter);
        mIvFilter.setOnClickListener(this);

        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);

        mTvHeader = findViewById(R.id.xTvHeader);

        mTvPreviousDay = findViewById(R.id.xTvPreviousDay);
        mTvPreviousDay.setOnClickListener(this);

        mTvJourneyDay = findViewById(R.id.xTvJourneyDay);
        // The journey day label is drawn with a white background and black text, unlike the
        // previous and next day labels around it.
        mTvJourneyDay.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mTvJourneyDay.setTextColor(Color.parseColor("#000000"));
        mTvNextDay = findViewById(R.id.xTvNextDay);
        mTvNextDay.setOnClickListener(this);

        mList = findViewById(R.id.xList);

        // Containers for the price and time seek bars; new bars are added to them for each
        // successful response and removed when the next request starts.
        layoutPrice = mSlideMenu.findViewById(R.id.layout);
        layoutTime = mSlideMenu.findViewById(R.id.timelayout);

        mRelLayPriceHeader = mSlideMenu.findViewById(R.id.xRelLayPriceHeader);
        mRelLayTimeHeader = mSlideMenu.findViewById(R.id.xRelLayTimeHeader);

        mTvStratPrice = mSlideMenu.findViewById(R.id.xTvStratPrice);
        mTvHighPrice = mSlideMenu.findViewById(R.id.xTvHighPrice);
        mTvPriceVal = mSlideMenu.findViewById(R.id.xTvPriceVal);
        mTvTimeVal = mSlideMenu.findViewById(R.id.xTvTimeVal);

        mRellayCorporation = mSlideMenu.findViewById(R.id.xRellayCorporation);
        mRellayBusType = mSlideMenu.findViewById(R.id.xRellayBusType);
        mRellayCorporation.setOnClickListener(this);
        mRellayBusType.setOnClickListener(this);

        mTvCorporation = mSlideMenu.findViewById(R.id.xTvCorporation);
        mTvBusType = mSlideMenu.findViewById(R.id.xTvBusType);

        mBtnPrice = mSlideMenu.findViewById(R.id.xBtnPrice);
        mBtnPrice.setOnClickListener(this);
        mBtnCorporation = mSlideMenu.findViewById(R.id.xBtnCorporation);
        mBtnCorporation.setOnClickListener(this);
        mBtnDeparture = mSlideMenu.findViewById(R.id.xBtnDeparture);
        mBtnDeparture.setOnClickListener(this);
        mBtnBusType = mSlideMenu.findViewById(R.id.xBtnBusType);
        mBtnBusType.setOnClickListener(this);

        // Copies the tapped row into the current leg's service and opens seat selection with every
        // leg and the leg index, so the next screen knows which leg was just chosen.
        mList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(BusGetSearchScreen.this, BusSeatSelectionScreen.class);
                Bundle bnSendData = new Bundle();
                // position indexes mArrLstCurrServices, the same list the adapter draws, so the
                // row tapped is the row whose data is copied even after filtering or sorting.
                mCrntPrcsSrv.setFurtherDisArrivalDate(mArrLstCurrServices.get(position).arrivalDate);
                mCrntPrcsSrv.setArrivalTime(mArrLstCurrServices.get(position).arrivalTime);
                mCrntPrcsSrv.setClassId(mArrLstCurrServices.get(position).classID);
                mCrntPrcsSrv.setClassLayoutId(mArrLstCurrServices.get(position).classLayoutID);
                mCrntPrcsSrv.setClassNameField(mArrLstCurrServices.get(position).classNameFeild);
                mCrntPrcsSrv.setCorpCode(mArrLstCurrServices.get(position).cropCode);
                mCrntPrcsSrv.setDepartureTime(mArrLstCurrServices.get(position).departTime);
                mCrntPrcsSrv.setFare(mArrLstCurrServices.get(position).fare);
                mCrntPrcsSrv.setJourneyHours(mArrLstCurrServices.get(position).journeyHrs);
                mCrntPrcsSrv.setMaxSeatsAllowed(mArrLstCurrServices.get(position).maxSeatsAllowed);
                mCrntPrcsSrv.setRefundStatus(mArrLstCurrServices.get(position).refundStatus);
                mCrntPrcsSrv.setRouteNo(mArrLstCurrServices.get(position).routeNo);
                mCrntPrcsSrv.setSeatStatus(mArrLstCurrServices.get(position).seatStatus);
                mCrntPrcsSrv.setSeatsAvailable(mArrLstCurrServices.get(position).seats);
                mCrntPrcsSrv.setServiceId(mArrLstCurrServices.get(position).serviceID);
                mCrntPrcsSrv.setStuId(mArrLstCurrServices.get(position).stuID);
                mCrntPrcsSrv.setTripCode(mArrLstCurrServices.get(position).tripCode);
                mCrntPrcsSrv.setViaPlaces(mArrLstCurrServices.get(position).viaPlaces);
                mCrntPrcsSrv.setFurtherDisDepartDate(mArrLstCurrServices.get(position).departureDate);
                mCrntPrcsSrv.setServiceLogo(mArrLstCurrServices.get(position).LogoUrl);
                // The arrival date is kept twice: the display form set above as the further
                // arrival date, and the raw server form here.
                mCrntPrcsSrv.setServerArrivalDate(mArrLstCurrServices.get(position).serverArrivalDate);
                // The updated service is wrapped again and replaces the slot for this leg, leaving
                // the other legs as they were received.
                mSelectedServices.set(mIndex, new ParcelSelecetedService(mCrntPrcsSrv));
                // The keys "keySelSrvs" and "keyIndex" are the same ones this screen reads in
                // mGetDataFromSearch, so seat selection receives data in the same shape.
                bnSendData.putParcelableArrayList("keySelSrvs", mSelectedServices);
                bnSendData.putInt("keyIndex", mIndex);
                intent.putExtras(bnSendData);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

    }

    /*******
     * pasing data from previous activity
     *******/
    @SuppressLint("LongLogTag")
    private void mGetDataFromSearch() {
        // Requires the launching intent to carry extras with the leg list and index; the leg list
        // must have an entry at mIndex or the lookup below throws.
        Bundle bnReceevdData = getIntent().getExtras();
        mIndex = bnReceevdData.getInt("keyIndex");
        Log.e("mIndex", "" + mIndex);
        mSelectedServices = bnReceevdData.getParcelableArrayList("keySelSrvs");
        try {
            mLastSearch = bnReceevdData.getString("LastSearch");
        } catch (Exception e) {

        }

        // A later leg shows the onward leg summary above the list, read from slot 0.
        if (mIndex > 0) {
            mVisibleDepartTrip();
        }
        // The current leg's service object is held by reference, so the setters called on it later
        // change the object inside this leg's list entry.
        mCrntPrcsSrv = mSelectedServices.get(mIndex).getSelectedService();

        Log.e("mCrntPrcsSrv.getLongDepartDate()", "" + mCrntPrcsSrv.getLongDepartDate());
        mJourneyStartDate = new Date();
        // The search starts on the date stored with the leg in milliseconds, including its time of
        // day, which the day difference helpers later compare against.
        mJourneyStartDate.setTime(mCrntPrcsSrv.getLongDepartDate());
        mSourceCityCode = mCrntPrcsSrv.getSourceCityCode();
        mSourceCityId = mCrntPrcsSrv.getSourceCityId();
        mSourceCityName = mCrntPrcsSrv.getSourceCityName();

        mDestCityCode = mCrntPrcsSrv.getDestCode();
        mDestCityId = mCrntPrcsSrv.getDestId();
        mDestCityName = mCrntPrcsSrv.getDestName();
        // Called for its side effect: it stores the server form of the date and the journey start
        // time on mCrntPrcsSrv.
        mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate));

        mTvHeader.setText(mSourceCityName + " to " + mDestCityName);
        // Shows the date and also records its display form on mCrntPrcsSrv.
        mSetDisplayDate(mJourneyStartDate);
    }

    /****
     * save last search start
     *****/
    public void saveLastSearch() {
        // Keeps the stored searches to at most five rows: when five or more exist, the row first
        // returned by mGetLastSearch is deleted before this search is added.
        MeltaNexDatabase mDb = MeltaNexDatabase.GET_DB_Instance(BusGetSearchScreen.this);
        Cursor mCursor = mDb.mGetLastSearch();
        if (mCursor.getCount() >= 5) {
            mCursor.moveToFirst();
            String id = mCursor.getString(mCursor.getColumnIndex("_id"));
            Log.e("id", "" + id);
            mDb.deleteLastSearchMoreThenFive(id);
        }
        mCursor.close();
        mDb.close();

        // With two legs the search is saved as a round trip, with the return leg's depart date in
        // server form and the flag "1"; with one leg the return date is empty and the flag "0".
        if (mSelectedServices.size() > 1) {
            String sRetutnDate = "";
            Date mReturnDate = new Date();
            mReturnDate.setTime(mSelectedServices.get(1).getSelectedService().getLongDepartDate());
            sRetutnDate = mProcessDateForServer(mSmpDtFrmt.format(mReturnDate));
            Log.e("mReturnDate", "" + mProcessDateForServer(mSmpDtFrmt.format(mReturnDate)));
            Log.e(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate)), "" + mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate)));
            // The last argument is the onward date converted to yyyy/MM/dd, for example
            // "05/12/2016" becomes "2016/12/05".
            mDb.sInsert_LastSearch(mSourceCityId, mSourceCityCode, mSourceCityName, mDestCityId, mDestCityCode, mDestCityName, mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate)), sRetutnDate, "1", convertDate(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate))));
        } else {
            mDb.sInsert_LastSearch(mSourceCityId, mSourceCityCode, mSourceCityName, mDestCityId, mDestCityCode, mDestCityName, mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate)), "", "0", convertDate(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate))));
        }
    }

    /**
     * convert date dd/MM/yyyy to yyyy/MM/dd, returns the input unchanged if it cannot be parsed
     */
    public String convertDate(String s) {
        try {
            // Parses day/month/year and writes year/month/day, so "07/03/2017" becomes
            // "2017/03/07"; in that form the strings sort as text in date order.
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(s);
            s = new SimpleDateFormat("yyyy/MM/dd").format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /****
     * save last search end
     *****/

    /******
     * method to visible the slected depart trip if return date is selected option
     *********/
    private void mVisibleDepartTrip() {
        // Fills the onward leg summary panel from slot 0 of the leg list; it is called from
        // mGetDataFromSearch only when mIndex is above 0.
        mRellaySelectedDepart = findViewById(R.id.xRellaySelectedDepart);
        mRellaySelectedDepart.setVisibility(View.VISIBLE);

        priceView = findViewById(R.id.xTvprice);
        serviceNameView = findViewById(R.id.xTvServiceName);
        viaView = findViewById(R.id.xTvvia);
        departDateView = findViewById(R.id.xTvDepartDate);
        returnDateView = findViewById(R.id.xTvReturnDate);
        departCityView = findViewById(R.id.xTvDepartCity);
        returnCityView = findViewById(R.id.xTvReturnCity);
        departTimeView = findViewById(R.id.xTvDepartTime);
        returnTimeView = findViewById(R.id.xTvReturnTime);
        logoView = findViewById(R.id.xIvLogo);
        viaTextView = findViewById(R.id.xTvViaText);
        totalTimeView = findViewById(R.id.xTvTotatalTime);
        // Slot 0 holds the onward leg already chosen on the previous pass through this screen.
        SelecetedService service = mSelectedServices.get(0).getSelectedService();

        // The "via" label is shown only when the via places text is not blank after trimming.
        if (service.getViaPlaces().trim().length() > 0) {
            viaTextView.setText("via " + service.getViaPlaces());
        } else {
            viaTextView.setText("");
        }
        totalTimeView.setText(service.getJourneyHours());
        // Fares are shown with the rupee sign prefix, for example a fare of 450 reads as the rupee
        // sign followed by 450.
        priceView.setText(Html.fromHtml("\u20b9 " + service.getFare()));
        serviceNameView.setText(service.getCorpCode());
        departDateView.setText(service.getDepartDate());
        returnDateView.setText(service.getFurtherDisArrivalDate());
        departCityView.setText(service.getSourceCityName());
        returnCityView.setText(service.getDestName());
        // Stored times are converted to 12 hour form for display.
        departTimeView.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(service.getDepartureTime()));
        returnTimeView.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(service.getArrivalTime()));

        // The loading listener's methods do nothing; placeholder and failure images come from
        // mLogoOptions.
        ImageLoader.getInstance().displayImage(service.getServiceLogo(), logoView, mLogoOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }
        });
    }

    /****
     * request server for availavle buses
     ********/
    private void mRequestServerForAvailableService() {
        // Runs for the first search and for every day change, so each date browsed is saved as a
        // last search unless opened from one. The return leg is part of the search saved for the
        // onward leg and is not saved again.
        if (mIndex == 0 && !mLastSearch.equalsIgnoreCase("lastsearch"))
            saveLastSearch();
        // The rest of the method builds the request and hands it to BusServerApi; the results
        // arrive through the BSApi callbacks implemented below.
        BusServerApi mBusInstnce = BusServerApi.GET_OBJ_BUS_SERVER_API(BusGetSearchScreen.this);

        // The request carries a from place and a to place, each with code, id and name, plus the
        // journey date.
        SoapObject bnMainRequest = new SoapObject();
        SoapObject bnSrcPlace = new SoapObject();
        bnSrcPlace.addProperty("placeCode", mSourceCityCode);
        bnSrcPlace.addProperty("placeID", mSourceCityId);
        bnSrcPlace.addProperty("placeName", mSourceCityName);
        bnMainRequest.addProperty("biFromPlace", bnSrcPlace);

        SoapObject bnDestPlace = new SoapObject();
        bnDestPlace.addProperty("placeCode", mDestCityCode);
        bnDestPlace.addProperty("placeID", mDestCityId);
        bnDestPlace.addProperty("placeName", mDestCityName);
        bnMainRequest.addProperty("biToPlace", bnDestPlace);

        // The journey date is sent as dd/MM/yyyy, for example 05 Dec 2016 is sent as 05/12/2016.
        bnMainRequest.addProperty("journeyDate", mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate)));
        // A failure to send is only printed; no progress dialog or error dialog is shown for it.
        try {
            mBusInstnce.GetAvailableServicesForAndroidAsync(bnMainRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******
     * processing date to server understanding format
     ********/
    private String mProcessDateForServer(String sDate) {
        // Converts a display date such as "05 Dec 2016" to "05/12/2016" and records the result and
        // mJourneyStartDate's time on mCrntPrcsSrv as a side effect, so every call also updates
        // the current leg's stored depart date.
        SimpleDateFormat readFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat writeFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = "";
        try {
            formattedDate = writeFormat.format(readFormat.parse(sDate));
            System.out.println("Formatted Date: " + formattedDate);
            // The stored long date comes from mJourneyStartDate, not from the string passed in.
            mCrntPrcsSrv.setServerDepartDate(formattedDate);
            mCrntPrcsSrv.setLongDepartDate(mJourneyStartDate.getTime());

            return formattedDate;
        } catch (Exception e) {

            // Fallback used when the locale-aware parse fails, for example when the default
            // locale's month names differ from the English ones in the string; the string is split
            // on spaces into day, month and year.
            String day;
            day = sDate.toString().trim().split(" ")[0];
            // A single digit day is padded, so "5 Dec 2016" gives "05/12/2016".
            if (day.length() < 2)
                day = "0" + day;
            // Months.valueOf needs the exact English three letter name with a capital first
            // letter; any other text throws IllegalArgumentException, which this method does not
            // catch.
            switch (Months.valueOf(sDate.trim().split(" ")[1])) {
                case Jan:
                    formattedDate = day + "/" + "01/" + sDate.trim().split(" ")[2];
                    break;
                case Feb:
                    formattedDate = day + "/" + "02/" + sDate.trim().split(" ")[2];
                    break;
                case Mar:
                    formattedDate = day + "/" + "03/" + sDate.trim().split(" ")[2];
                    break;
                case Apr:
                    formattedDate = day + "/" + "04/" + sDate.trim().split(" ")[2];
                    break;
                case May:
                    formattedDate = day + "/" + "05/" + sDate.trim().split(" ")[2];
                    break;
                case Jun:
                    formattedDate = day + "/" + "06/" + sDate.trim().split(" ")[2];
                    break;
                case Jul:
                    formattedDate = day + "/" + "07/" + sDate.trim().split(" ")[2];
                    break;
                case Aug:
                    formattedDate = day + "/" + "08/" + sDate.trim().split(" ")[2];
                    break;
                case Sep:
                    formattedDate = day + "/" + "09/" + sDate.trim().split(" ")[2];
                    break;
                case Oct:
                    formattedDate = day + "/" + "10/" + sDate.trim().split(" ")[2];
                    break;
                case Nov:
                    formattedDate = day + "/" + "11/" + sDate.trim().split(" ")[2];
                    break;
                case Dec:
                    formattedDate = day + "/" + "12/" + sDate.trim().split(" ")[2];
                    break;

                default:
                    break;
            }

            // The fallback result is recorded on mCrntPrcsSrv the same way as on the normal path.
            mCrntPrcsSrv.setServerDepartDate(formattedDate);
            mCrntPrcsSrv.setLongDepartDate(mJourneyStartDate.getTime());

            return formattedDate;
        }
    }

    /****
     * Implemented method from KPRange seek bar for changing listener
     *********/
    @Override
    public void onRangeSeekBarValuesChanged(KPRangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        // The two bars share this listener, so the bar reference decides which filter moved.
        if (bar == mKPSkBr_Price) {
            mTvPriceVal.setText(Html.fromHtml("\u20b9 " + minValue.toString() + " - \u20b9 " + maxValue.toString()));
            // The price bounds are stored before the list is rebuilt, because checkIsValid reads
            // these fields.
            mSelectedMinPrice = Integer.parseInt(minValue.toString());
            mSelectedMaxPrice = Integer.parseInt(maxValue.toString());
            // This listener is invoked on the UI thread, where runOnUiThread runs the block at
            // once.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Rebuilds the displayed rows from the full response, keeping only services
                    // that pass every current filter; the rebuilt list follows response order, not
                    // the last sort.
                    mFareTexts.removeAll(mFareTexts);
                    mArrLstCurrServices.removeAll(mArrLstCurrServices);
                    for (int i = 0; i < mResultantService.size(); i++) {
                        if (checkIsValid(mResultantService.get(i))) {
                            // Example: fares 450, 620 and 800 with the bar at 500 to 800 keep only
                            // the 620 and 800 services, provided the other filters also pass.
                            mArrLstCurrServices.add(new CurrentServices(
                                    Integer.parseInt(mResultantService.get(i).fare),
                                    mResultantService.get(i).departureTime,
                                    mResultantService.get(i).arrivalTime, mResultantService.get(i).journeyHours,
                                    mResultantService.get(i).seatsAvailable,
                                    mResultantService.get(i).classNameField,
                                    mResultantService.get(i).corpCode,
                                    mResultantService.get(i).classIDField,
                                    mResultantService.get(i).classLayoutIDField,
                                    mResultantService.get(i).serviceID,
                                    mResultantService.get(i).stuID,
                                    mResultantService.get(i).maxSeatsAllowed,
                                    mResultantService.get(i).refundStatus,
                                    mResultantService.get(i).routeNo,
                                    mResultantService.get(i).seatStatus,
                                    mResultantService.get(i).tripCode,
                                    mResultantService.get(i).viaPlaces,
                                    mBaseUrlSrvLogo + mFormatImageName(mResultantService.get(i).corpCode) + SrvLogoExtension,
                                    formatDate(mResultantService.get(i).arrivalDate),
                                    formatDate(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate))),
                                    mResultantService.get(i).arrivalDate));

                        }
                    }
                    // A new adapter is set so the list redraws from the rebuilt rows.
                    mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                    mList.setAdapter(mAdapter);
                }
            });

        }

        // The time bar spans whole hours, and each bound becomes a zero-padded label such as
        // "07:00 Hrs".
        if (bar == mKPSkBr_Time) {

            String sMinTime;
            String sMaxTime;
            // Padding keeps hours two digits wide, so "07:00" orders before "12:00" when compared
            // as text; unpadded "7:00" would order after "12:00".
            if (Integer.parseInt(minValue.toString()) <= 9)
                sMinTime = "0" + minValue.toString() + ":00 Hrs";
            else
                sMinTime = minValue.toString() + ":00 Hrs";

            if (Integer.parseInt(maxValue.toString()) <= 9)
                sMaxTime = "0" + maxValue.toString() + ":00 Hrs";
            else
                sMaxTime = maxValue.toString() + ":00 Hrs";
            // The label shows the chosen range, for example "06:00 Hrs - 18:00 Hrs".
            mTvTimeVal.setText(sMinTime + " - " + sMaxTime);
            mSelectedMinTime = sMinTime;
            mSelectedMaxTime = sMaxTime;

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mFareTexts.removeAll(mFareTexts);
                    mArrLstCurrServices.removeAll(mArrLstCurrServices);
                    for (int i = 0; i < mResultantService.size(); i++) {
                        if (checkIsValid(mResultantService.get(i))) {
                            mArrLstCurrServices.add(new CurrentServices(
                                    Integer.parseInt(mResultantService.get(i).fare),
                                    mResultantService.get(i).departureTime,
                                    mResultantService.get(i).arrivalTime, mResultantService.get(i).journeyHours,
                                    mResultantService.get(i).seatsAvailable,
                                    mResultantService.get(i).classNameField,
                                    mResultantService.get(i).corpCode,
                                    mResultantService.get(i).classIDField,
                                    mResultantService.get(i).classLayoutIDField,
                                    mResultantService.get(i).serviceID,
                                    mResultantService.get(i).stuID,
                                    mResultantService.get(i).maxSeatsAllowed,
                                    mResultantService.get(i).refundStatus,
                                    mResultantService.get(i).routeNo,
                                    mResultantService.get(i).seatStatus,
                                    mResultantService.get(i).tripCode,
                                    mResultantService.get(i).viaPlaces,
                                    mBaseUrlSrvLogo + mFormatImageName(mResultantService.get(i).corpCode) + SrvLogoExtension,
                                    formatDate(mResultantService.get(i).arrivalDate),
                                    formatDate(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate))),
                                    mResultantService.get(i).arrivalDate));
                        }
                    }
                    mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                    mList.setAdapter(mAdapter);
                }
            });
        }
    }

    /*******
     * processing request service rdate condition from filter selected value
     * ********/
    private boolean checkIsValid(service service) {
        // A service passes only if its departure time is within the time bounds, its fare within
        // the price bounds and, unless "All" is chosen, its corporation code and class name match
        // the dialog choices ignoring case; the non-short-circuit and evaluates every condition.
        // It depends on the filter fields set by the response handler and mCreateAvailServiceList.
        boolean isValid = true;
        //departure time range
        isValid = isValid & (isHourInInterval(service.departureTime, mSelectedMinTime, mSelectedMaxTime));
        //fare range
        isValid = isValid & (Integer.parseInt(service.fare) >= mSelectedMinPrice && Integer.parseInt(service.fare) <= mSelectedMaxPrice);
        // "All" is the first entry of each choice list and turns that filter off.
        if (!mSelectedCorporation.equalsIgnoreCase("All"))
            isValid = isValid & service.corpCode.equalsIgnoreCase(mSelectedCorporation);
        if (!mSelectedBusType.equalsIgnoreCase("All"))
            isValid = isValid & service.classNameField.equalsIgnoreCase(mSelectedBusType);

        return isValid;
    }

    /**
     * Checks, by string comparison, that time lies between minTime and maxTime (both inclusive).
     */
    public boolean isHourInInterval(String time, String minTime, String maxTime) {
        return ((time.compareTo(minTime.replace(" Hrs", "")) >= 0) && (time.compareTo(maxTime) <= 0));
    }

    @Override
    public void ServerApiCallStarted_BSApi() {
        // Runs when a request begins: it shows the date being searched and removes the old seek
        // bars, because a successful response adds a fresh pair and would otherwise stack them.
        mSetDisplayDate(mJourneyStartDate);
        mRelLayPriceHeader.setVisibility(View.GONE);
        mRelLayTimeHeader.setVisibility(View.GONE);
        try {
            // Each removal is wrapped separately so a failure for one bar still lets the other be
            // removed.
            layoutPrice.removeView(mKPSkBr_Price);
        } catch (Exception e) {
        }
        try {
            layoutTime.removeView(mKPSkBr_Time);
        } catch (Exception e) {
        }
        // The progress text names the city codes and the date, for example a search from one code
        // to another on "05 Dec 2016".
        CustomisedProgressDialog.SHOW_CUST_DIA(this, "Searching Buses for" + "\n\n" + mSourceCityCode + " - " + mDestCityCode + " on " + mSmpDtFrmt.format(mJourneyStartDate));
    }

    private void mSetDisplayDate(Date date) {
        // Keeps the label and the leg's display depart date in step, so the date passed on to
        // later screens matches the one shown.
        mTvJourneyDay.setText(mSmpDtFrmt.format(date));
        mCrntPrcsSrv.setDepartDate(mSmpDtFrmt.format(date));
    }

    @Override
    public void ServerApiResponseRecieved_BSApi(String sApiName, Object result) {
        // Only the available services call is handled here; the progress dialog is stopped for any
        // response.
        if (sApiName.equalsIgnoreCase("GetAvailableServicesForAndroid")) {
            availableServiceResponse response = (availableServiceResponse) result;
            // The status code text is trimmed and read as a number: 0 means services were
            // returned, 1 means none; other codes change nothing on screen.
            switch (Integer.parseInt(response.wsResponse.statusCode.toString().trim())) {
                case 0:
                    // The list is made visible again because a previous status 1 response hides
                    // it.
                    mList.setVisibility(View.VISIBLE);
                    mCreateAvailServiceList(response.services);

                    // Collections.min and max throw on an empty list, so status 0 relies on at
                    // least one service having been added to mFares by
                    // mCreateAvailServiceList.
                    mKPSkBr_Price = new KPRangeSeekBar<Integer>(Collections.min(mFares), Collections.max(mFares), this, Color.parseColor("#56D05A"), R.mipmap.rupee, R.mipmap.rupee);
                    // The time bar spans the hours 0 to 24. Its values become the zero-padded
                    // bounds used by isHourInInterval.
                    mKPSkBr_Time = new KPRangeSeekBar<Integer>(0, 24, this, Color.parseColor("#001D97"), R.mipmap.clock, R.mipmap.clock);
                    // The new bars go into the filter menu containers emptied when the request
                    // started.
                    layoutPrice.addView(mKPSkBr_Price);
                    layoutTime.addView(mKPSkBr_Time);

                    mKPSkBr_Price.setOnRangeSeekBarChangeListener(this);
                    mKPSkBr_Time.setOnRangeSeekBarChangeListener(this);

                    mRelLayPriceHeader.setVisibility(View.VISIBLE);
                    mRelLayTimeHeader.setVisibility(View.VISIBLE);
                    mTvStratPrice.setText(Html.fromHtml("\u20b9 " + Collections.min(mFares)));
                    mTvHighPrice.setText(Html.fromHtml("\u20b9 " + Collections.max(mFares)));
                    mTvPriceVal.setText(Html.fromHtml("\u20b9 " + Collections.min(mFares) + " - " + "\u20b9 " + Collections.max(mFares)));

                    // Every successful response resets all filters to their widest settings: full
                    // fare range, the whole day and "All" for corporation and bus type.
                    mSelectedMinPrice = Collections.min(mFares);
                    mSelectedMaxPrice = Collections.max(mFares);
                    mSelectedMinTime = "00:00";
                    mSelectedMaxTime = "24:00";
                    mSelectedCorporation = "All";
                    mSelectedBusType = "All";

                    mTvCorporation.setText(mSelectedCorporation);
                    mTvBusType.setText(mSelectedBusType);
                    break;
                // No services: the rows are cleared and the list hidden, so a day without buses
                // shows an empty screen with a toast.
                case 1:
                    Toast.makeText(this, "There is no service available.", Toast.LENGTH_LONG).show();
                    mFareTexts.removeAll(mFareTexts);
                    mArrLstCurrServices.removeAll(mArrLstCurrServices);
                    mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                    mList.setAdapter(mAdapter);
                    mList.setVisibility(View.INVISIBLE);
                    break;

                default:
                    break;
            }
        }
        // Placed after the switch so the progress dialog closes for any API name and status code.
        CustomisedProgressDialog.STOP_CUST_DIA();
    }

    @Override
    public void ServerApiResponseRecievedWithException_BSApi(Exception e) {
        // On a request failure the progress dialog closes and an error dialog appears; its
        // positive answer finishes the screen.
        CustomisedProgressDialog.STOP_CUST_DIA();
        CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.BUS_SERVICE_ERR_OCCURED, null, "OK", false, true);
    }

    @Override
    public void ServerApiCallStopped_BSApi() {

    }

    public void mCreateAvailServiceList(Vectorservice response) {
        // Replaces the stored response, rebuilds every row unfiltered, and collects the fares,
        // corporations and bus types that feed the seek bar bounds and the choice dialogs.
        mResultantService.removeAll(mResultantService);
        mResultantService = response;

        mArrLstCurrServices.removeAll(mArrLstCurrServices);

        mFareTexts.removeAll(mFareTexts);
        mFares.removeAll(mFares);
        ArrayList<String> sCorporationList = new ArrayList<>();
        ArrayList<String> sBusTypeList = new ArrayList<>();
        // Each service adds one row, one fare string and one integer fare, so mFares has as many
        // entries as the response has services.
        for (int i = 0; i < response.size(); i++) {
            sBusTypeList.add(mResultantService.get(i).classNameField);
            sCorporationList.add(mResultantService.get(i).corpCode);
            // Rows also get a logo URL and display dates: the arrival date through formatDate, and
            // the searched date converted to server form and then through formatDate.
            mArrLstCurrServices.add(new CurrentServices(
                    Integer.parseInt(mResultantService.get(i).fare),
                    mResultantService.get(i).departureTime,
                    mResultantService.get(i).arrivalTime, mResultantService.get(i).journeyHours,
                    mResultantService.get(i).seatsAvailable,
                    mResultantService.get(i).classNameField,
                    mResultantService.get(i).corpCode,
                    mResultantService.get(i).classIDField,
                    mResultantService.get(i).classLayoutIDField,
                    mResultantService.get(i).serviceID,
                    mResultantService.get(i).stuID,
                    mResultantService.get(i).maxSeatsAllowed,
                    mResultantService.get(i).refundStatus,
                    mResultantService.get(i).routeNo,
                    mResultantService.get(i).seatStatus,
                    mResultantService.get(i).tripCode,
                    mResultantService.get(i).viaPlaces,
                    mBaseUrlSrvLogo + mFormatImageName(mResultantService.get(i).corpCode) + SrvLogoExtension,
                    formatDate(mResultantService.get(i).arrivalDate),
                    formatDate(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate))),
                    mResultantService.get(i).arrivalDate));
            mFareTexts.add(mResultantService.get(i).fare);
            // The fare is trimmed before parsing here, while the row constructor above parses it
            // untrimmed.
            mFares.add(Integer.parseInt(mResultantService.get(i).fare.trim()));
        }

        mArrLstCorporations.removeAll(mArrLstCorporations);
        // "All" is added first and checked, so both dialogs open with no filter selected after a
        // new response.
        mArrLstCorporations.add(new Corporation("All", true));

        mArrLstBusTypes.removeAll(mArrLstBusTypes);
        mArrLstBusTypes.add(new Corporation("All", true));

        // Duplicates are removed through a HashSet, so each corporation appears once; the order of
        // the entries after "All" follows the set's iteration and is not sorted.
        Set<String> corpList = new HashSet<>(sCorporationList);

        for (String corp : corpList) {
            Corporation corporation = new Corporation(corp, false);
            mArrLstCorporations.add(corporation);
        }

        Set<String> busList = new HashSet<>(sBusTypeList);
        for (String busType : busList) {
            Corporation corporation = new Corporation(busType, false);
            mArrLstBusTypes.add(corporation);
        }

        // Filters reset here as well, matching the "All" entries just marked as checked.
        mSelectedCorporation = "All";
        mSelectedBusType = "All";

        // A new result list is shown ordered by departure time.
        Collections.sort(mArrLstCurrServices, new DepartTmComprator());
        mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
        mList.setAdapter(mAdapter);

    }

    /**
     * Returns how many whole days the candidate date lies after the reference the leg needs: now
     * for a one-leg trip and for later legs, or the return leg's depart date for the onward leg of
     * a round trip, where the sign is flipped so days before the return count as positive.
     */
    private int mGetDaysDifferenceForward(Date date) {
        long difference = 0;
        // For the onward leg of a round trip, the result is the whole days from the candidate to
        // the return date; with the return five days after the current date, the next day gives 4
        // and is accepted, while passing the return date gives a negative value.
        if (mIndex == 0 && mSelectedServices.size() == 1) {

            Date currentDateTime = new Date();
            difference = currentDateTime.getTime() - (date)
                    .getTime();
            difference = TimeUnit.DAYS.convert(difference,
                    TimeUnit.MILLISECONDS);
        } else if (mIndex == 0 && mSelectedServices.size() == 2) {

            Date currentDateTime = date;
            difference = currentDateTime.getTime() - (mSelectedServices.get(1).getSelectedService().getLongDepartDate());
            difference = TimeUnit.DAYS.convert(difference,
                    TimeUnit.MILLISECONDS);

        } else {
            Date currentDateTime = new Date();
            difference = currentDateTime.getTime() - (date)
                    .getTime();
            difference = TimeUnit.DAYS.convert(difference,
                    TimeUnit.MILLISECONDS);
        }
        // TimeUnit.DAYS.convert truncates toward zero, so partial days are dropped; the cast
        // happens before the sign flip, for example a candidate three days ahead of now gives -3
        // then 3.
        return (int) difference * (-1);
    }

    /**
     * Returns whole days from the reference to the candidate date: now for the onward leg, or the
     * onward leg's depart date for later legs. A negative result means the candidate is before
     * that reference.
     */
    private int mGetDaysDifferencePrevious(Date date) {

        long difference = 0;
        if (mIndex == 0) {
            Date currentDateTime = new Date();
            difference = currentDateTime.getTime() - (date).getTime();
        } else {
            // Example for the return leg with the onward depart on the 10th at the same time of
            // day: a candidate on the 11th gives 1 and is allowed, one on the 9th gives -1 and is
            // refused.
            difference = mSelectedServices.get(0).getSelectedService().getLongDepartDate() - (date).getTime();
        }

        difference = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

        return (int) difference * (-1);

    }

    private Date mCalculateDate(Date date, int days) {
        // Adding through Calendar rolls months and years over, so 31 Dec 2016 plus one day gives
        // 01 Jan 2017.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in mInItWidgets: back, day stepping, the filter menu
        // toggle, the two choice dialogs and the four sort buttons.
        switch (v.getId()) {
            case R.id.xLinLayBack:
                // Back returns to the search screen with CLEAR_TOP, which removes the activities
                // above an existing search screen in the task, then finishes this one.
                Intent intent = new Intent(getApplicationContext(), BusSearchScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.xTvNextDay:
                if (mNtWkSt.isNetworkAvailable()) {
                    // The candidate day is checked before mJourneyStartDate changes, so a refused
                    // step leaves the date and list untouched.
                    int days = mGetDaysDifferenceForward(mCalculateDate(mJourneyStartDate, 1));

                    // The next day is accepted only while it stays 0 to 59 days ahead of the
                    // reference chosen by mGetDaysDifferenceForward. Otherwise the journey date
                    // is left unchanged.
                    if (days < 60 && days >= 0) {

                        mJourneyStartDate = mCalculateDate(mJourneyStartDate, 1);
                        mRequestServerForAvailableService();
                    } else {
                        // The message depends on the case: a one-leg trip gets the 60 day advance
                        // message, the onward leg of a round trip with a negative value gets the
                        // return date message, and any other refusal gets the 60 day message.
                        if (mIndex == 0 && mSelectedServices.size() == 1 && days >= 60) {//for first trip days must be less then 60
                            Toast.makeText(this, "Sorry you can book a ticket only in advance of 60 days", Toast.LENGTH_LONG).show();
                        }
                        else if (mIndex == 0 && mSelectedServices.size() == 2 && days < 0) {//depart trip date must be less then return day
                            Toast.makeText(this, "Sorry you can not book a ticket after your return date", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(this, "Sorry you can book a ticket only in advance of 60 days", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
                }
                break;

            case R.id.xTvPreviousDay:
                if (mNtWkSt.isNetworkAvailable()) {
                    // Stepping back is refused whenever the day before lies before now for the
                    // onward leg, or before the onward depart date for later legs.
                    if (mGetDaysDifferencePrevious(mCalculateDate(mJourneyStartDate, -1)) < 0) {
                        if (mIndex == 0) {///for first trip date can not less then current date
                            Toast.makeText(this, "Sorry you can not book a ticket in previous day", Toast.LENGTH_LONG).show();
                        } else {////for second trip that must be greater then first trip depart date
                            Toast.makeText(this, "Sorry you can not book a ticket prior to your onward journey", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mJourneyStartDate = mCalculateDate(mJourneyStartDate, -1);
                        // A successful step sends a fresh request for the new date, which also
                        // saves the search for the onward leg as described in
                        // mRequestServerForAvailableService.
                        mRequestServerForAvailableService();
                    }
                } else {
                    CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);

                }
                break;

            // The filter icon toggles the right slide menu that holds the seek bars and choice
            // rows.
            case R.id.xIvFilter:
                if (mSlideMenu.isOpen()) {
                    mSlideMenu.close(true);
                } else {
                    mSlideMenu.open(true, true);
                }
                break;

            case R.id.xRellayCorporation:
                // Dialog type 1 lists corporations and type 2 lists bus types;
                // showCorporationDialog uses the same number to decide which filter a tap changes.
                showCorporationDialog(1);
                break;

            case R.id.xRellayBusType:
                showCorporationDialog(2);
                break;

            case R.id.xBtnCorporation:
                // Sort buttons reorder only the rows now displayed; the next filter change
                // rebuilds the rows in response order.
                Collections.sort(mArrLstCurrServices, new CorporationComprator());
                mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                mList.setAdapter(mAdapter);
                break;

            case R.id.xBtnPrice:
                Collections.sort(mArrLstCurrServices, new PriceComprator());
                mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                mList.setAdapter(mAdapter);
                break;

            case R.id.xBtnDeparture:
                Collections.sort(mArrLstCurrServices, new DepartTmComprator());
                mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                mList.setAdapter(mAdapter);
                break;

            case R.id.xBtnBusType:
                Collections.sort(mArrLstCurrServices, new BusTypeComprator());
                mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                mList.setAdapter(mAdapter);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCustomDiaRight(boolean isPositive) {
        if (isPositive) {
            finish();
        }
    }

    @Override
    public void onCustomDiaLeft(boolean isPositive) {
    }

    /**
     * Opens a list of choices for one filter, shows the check mark on the current choice, and on a
     * tap marks only the tapped entry, stores its name as the filter, rebuilds the rows and closes
     * the dialog.
     */
    private void showCorporationDialog(final int dialogType) {

        mCorporateDialog = new Dialog(this);
        mCorporateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCorporateDialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCorporateDialog.setContentView(R.layout.corporation_popup);
        // The list view is looked up through the dialog window after the content view is set and
        // shown.
        mCorporateDialog.show();

        ListView lview = mCorporateDialog.getWindow()
                .findViewById(R.id.xCorporationList);
        // Both types share CorpAdapter, which draws the same Corporation list objects the tap
        // handler updates, so the check marks persist to the next opening.
        if (dialogType == 1) {
            lview.setAdapter(new CorpAdapter(mArrLstCorporations));
        } else if (dialogType == 2) {
            lview.setAdapter(new CorpAdapter(mArrLstBusTypes));
        }

        lview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if (dialogType == 1) {
                    // Walking the whole list keeps exactly one entry checked: the tapped one is
                    // set, every other one is cleared.
                    for (int i = 0; i < mArrLstCorporations.size(); i++) {
                        if (i == position) {
                            mArrLstCorporations.get(i).SetIsChecked(true);
                            mSelectedCorporation = mArrLstCorporations.get(i).GetCropName();
                            mTvCorporation.setText(mSelectedCorporation);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // Same rebuild as the seek bars: filter the full response
                                    // again with the new corporation and show the result in
                                    // response order.
                                    mFareTexts.removeAll(mFareTexts);
                                    mArrLstCurrServices.removeAll(mArrLstCurrServices);
                                    for (int i = 0; i < mResultantService.size(); i++) {
                                        if (checkIsValid(mResultantService.get(i))) {
                                            mArrLstCurrServices.add(new CurrentServices(
                                                    Integer.parseInt(mResultantService.get(i).fare),
                                                    mResultantService.get(i).departureTime,
                                                    mResultantService.get(i).arrivalTime, mResultantService.get(i).journeyHours,
                                                    mResultantService.get(i).seatsAvailable,
                                                    mResultantService.get(i).classNameField,
                                                    mResultantService.get(i).corpCode,
                                                    mResultantService.get(i).classIDField,
                                                    mResultantService.get(i).classLayoutIDField,
                                                    mResultantService.get(i).serviceID,
                                                    mResultantService.get(i).stuID,
                                                    mResultantService.get(i).maxSeatsAllowed,
                                                    mResultantService.get(i).refundStatus,
                                                    mResultantService.get(i).routeNo,
                                                    mResultantService.get(i).seatStatus,
                                                    mResultantService.get(i).tripCode,
                                                    mResultantService.get(i).viaPlaces,
                                                    mBaseUrlSrvLogo + mFormatImageName(mResultantService.get(i).corpCode) + SrvLogoExtension,
                                                    formatDate(mResultantService.get(i).arrivalDate),
                                                    formatDate(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate))),
                                                    mResultantService.get(i).arrivalDate));
                                        }
                                    }
                                    mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                                    mList.setAdapter(mAdapter);
                                }
                            });

                        } else {
                            // Unchecks every entry other than the tapped one.
                            mArrLstCorporations.get(i).SetIsChecked(false);
                        }
                    }

                } else if (dialogType == 2) {
                    // Same single choice handling as above, applied to the bus type list and
                    // filter.
                    for (int i = 0; i < mArrLstBusTypes.size(); i++) {
                        if (i == position) {
                            mArrLstBusTypes.get(i).SetIsChecked(true);
                            mSelectedBusType = mArrLstBusTypes.get(i).GetCropName();
                            mTvBusType.setText(mSelectedBusType);

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    mFareTexts.removeAll(mFareTexts);
                                    mArrLstCurrServices.removeAll(mArrLstCurrServices);
                                    for (int i = 0; i < mResultantService.size(); i++) {
                                        if (checkIsValid(mResultantService.get(i))) {
                                            mArrLstCurrServices.add(new CurrentServices(
                                                    Integer.parseInt(mResultantService.get(i).fare),
                                                    mResultantService.get(i).departureTime,
                                                    mResultantService.get(i).arrivalTime, mResultantService.get(i).journeyHours,
                                                    mResultantService.get(i).seatsAvailable,
                                                    mResultantService.get(i).classNameField,
                                                    mResultantService.get(i).corpCode,
                                                    mResultantService.get(i).classIDField,
                                                    mResultantService.get(i).classLayoutIDField,
                                                    mResultantService.get(i).serviceID,
                                                    mResultantService.get(i).stuID,
                                                    mResultantService.get(i).maxSeatsAllowed,
                                                    mResultantService.get(i).refundStatus,
                                                    mResultantService.get(i).routeNo,
                                                    mResultantService.get(i).seatStatus,
                                                    mResultantService.get(i).tripCode,
                                                    mResultantService.get(i).viaPlaces,
                                                    mBaseUrlSrvLogo + mFormatImageName(mResultantService.get(i).corpCode) + SrvLogoExtension,
                                                    formatDate(mResultantService.get(i).arrivalDate),
                                                    formatDate(mProcessDateForServer(mSmpDtFrmt.format(mJourneyStartDate))),
                                                    mResultantService.get(i).arrivalDate));
                                        }
                                    }
                                    mAdapter = new GetBusDetailsAdapter(getLayoutInflater());
                                    mList.setAdapter(mAdapter);
                                }
                            });

                        } else {
                            mArrLstBusTypes.get(i).SetIsChecked(false);
                        }
                    }

                }

                // The dialog closes after any tap, after the filter has been applied.
                mCorporateDialog.dismiss();
            }
        });

    }

    /**
     * Supplies the name part of each row's logo URL; on both return paths the value is the
     * corporation code trimmed and lower-cased with English rules.
     */
    private String mFormatImageName(String corpCode) {
        try {
            String[] words = corpCode.toString().trim().split(" ");
            String s = "";
            for (int i = 0; i < words.length; i++) {
                if (!(words[i].equalsIgnoreCase("Travels")) || !(words[i].equalsIgnoreCase("Travel"))) {
                    s = s + words[i];
                }
                s = s.toLowerCase(Locale.ENGLISH);
            }
        } catch (Exception e) {
            return corpCode.toString().trim().toLowerCase(Locale.ENGLISH);
        }
        return corpCode.trim().toLowerCase(Locale.ENGLISH);
    }

    /**
     * Draws one row per entry of mArrLstCurrServices; it holds no copy of the rows, so a new
     * adapter is set after each rebuild or sort to redraw the list.
     */
    class GetBusDetailsAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private DisplayImageOptions options;

        public GetBusDetailsAdapter(LayoutInflater mInflater) {

            this.mInflater = mInflater;
            // Unlike mLogoOptions, these options also cache logos in memory, so scrolling back to
            // a row reuses the image.
            options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.default_bi_bus_service)
                    .showImageOnFail(R.mipmap.default_bi_bus_service)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300)).build();
        }

        @Override
        public int getCount() {
            // The count comes straight from the shared list, so it matches the positions the item
            // click uses.
            return mArrLstCurrServices.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrLstCurrServices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Inflated rows keep their child views in a holder tag, so recycled rows skip the
            // findViewById lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.bus_details_row, null);
                holder = new ViewHolder();
                holder.fareText = convertView.findViewById(R.id.xTvprice);
                holder.departTimeText = convertView.findViewById(R.id.xTvDepartTime);
                holder.returnTimeText = convertView.findViewById(R.id.xTvReturnTime);
                holder.totalTimeText = convertView.findViewById(R.id.xTvTotatalTime);
                holder.seatsText = convertView.findViewById(R.id.xTvSeatVal);
                holder.typeText = convertView.findViewById(R.id.xTvType);
                holder.viaNameText = convertView.findViewById(R.id.xTvvia);
                holder.viaText = convertView.findViewById(R.id.xTvViaText);
                holder.logoImage = convertView.findViewById(R.id.xIvSrvLogo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.fareText.setText(Html.fromHtml("\u20b9 " + mArrLstCurrServices.get(position).fare));
            holder.departTimeText.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mArrLstCurrServices.get(position).departTime));
            holder.returnTimeText.setText(StaticUtils.CONVERT_TIME_IN_12_HRS(mArrLstCurrServices.get(position).arrivalTime));
            holder.totalTimeText.setText(mArrLstCurrServices.get(position).journeyHrs);
            // The seats field holds the seat count text sent by the server.
            holder.seatsText.setText(mArrLstCurrServices.get(position).seats);
            // The type view shows the corporation code and the via name view shows the class name.
            holder.typeText.setText(mArrLstCurrServices.get(position).cropCode);
            holder.viaNameText.setText(mArrLstCurrServices.get(position).classNameFeild);
            if (mArrLstCurrServices.get(position).viaPlaces.trim().length() > 0) {
                holder.viaText.setText("via " + mArrLstCurrServices.get(position).viaPlaces);
            } else {
                holder.viaText.setText("");
            }

            // The image loader is initialised with the default configuration for this context
            // before each logo request.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
            ImageLoader.getInstance().displayImage(mArrLstCurrServices.get(position).LogoUrl, holder.logoImage, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView fareText;
            TextView departTimeText;
            TextView returnTimeText;
            TextView totalTimeText;
            TextView seatsText;
            TextView typeText;
            TextView viaNameText;
            TextView viaText;
            ImageView logoImage;
        }
    }

    /**
     * One displayed row: server fields copied from a service plus the derived logo URL and dates;
     * the list click copies these fields into the leg's service.
     */
    private class CurrentServices {
        private int fare;
        private String departTime;
        private String arrivalTime;
        private String journeyHrs;
        private String seats;
        private String classNameFeild;
        private String cropCode;
        private String classID;
        private String classLayoutID;
        private String serviceID;
        private String stuID;
        private String maxSeatsAllowed;
        private String refundStatus;
        private String routeNo;
        private String seatStatus;
        private String tripCode;
        private String viaPlaces;
        private String LogoUrl;
        /**
         * arrivalDate and departureDate hold the formatDate display form, such as "04th Dec'16",
         * while serverArrivalDate keeps the arrival date as the server sent it.
         */
        private String arrivalDate;
        private String departureDate;
        private String serverArrivalDate;

        public CurrentServices(int fare, String departTime, String arrivalTime, String journeyHrs, String seats, String classNameFeild, String cropCode, String classID, String classLayoutID, String seviceID, String stuID, String maxSeatsAllowed, String refundStatus, String routeNo, String seatStatus, String tripCode, String viaPlaces, String logoUrl, String arrivalDate, String departureDate, String serverArrivalDate) {
            this.fare = fare;
            this.departTime = departTime;
            this.arrivalTime = arrivalTime;
            this.journeyHrs = journeyHrs;
            this.seats = seats;
            this.classNameFeild = classNameFeild;
            this.cropCode = cropCode;
            this.classID = classID;
            this.classLayoutID = classLayoutID;
            this.serviceID = seviceID;
            this.stuID = stuID;
            this.maxSeatsAllowed = maxSeatsAllowed;
            this.refundStatus = refundStatus;
            this.routeNo = routeNo;
            this.seatStatus = seatStatus;
            this.tripCode = tripCode;
            this.viaPlaces = viaPlaces;
            LogoUrl = logoUrl;
            this.arrivalDate = arrivalDate;
            this.departureDate = departureDate;
            this.serverArrivalDate = serverArrivalDate;
        }
    }

    /**
     * A named choice with a checked flag, used for both the corporation list and the bus type
     * list.
     */
    private class Corporation {
        String name;
        boolean checked;

        public Corporation(String name, boolean checked) {
            this.name = name;
            this.checked = checked;
        }

        public String GetCropName() {
            return this.name;
        }

        public void SetIsChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean GetIsChecked() {
            return this.checked;
        }
    }

    /**
     * Draws a choice list with a checked or unchecked icon per entry, read from the flags the
     * dialog's tap handler sets.
     */
    private class CorpAdapter extends BaseAdapter {

        ArrayList<Corporation> corporations;

        public CorpAdapter(ArrayList<Corporation> corporations) {
            this.corporations = corporations;
        }

        @Override
        public int getCount() {
            return corporations.size();
        }

        @Override
        public Object getItem(int position) {
            return corporations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            ViewHolder mViewHolder;

            if (v == null) {

                mViewHolder = new ViewHolder();
                LayoutInflater vi = getLayoutInflater();
                v = vi.inflate(R.layout.row_croporation, null);

                mViewHolder.nameText = v.findViewById(R.id.xTvText);
                mViewHolder.uncheckedIcon = v.findViewById(R.id.xIvUnChecked);
                mViewHolder.checkedIcon = v.findViewById(R.id.xIvChecked);

                v.setTag(mViewHolder);
            } else {
                // A recycled row already carries its holder, so the icons are only switched, not
                // looked up again.
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            mViewHolder.nameText.setText(corporations.get(position).GetCropName());
            // Exactly one of the two icons is visible for each row.
            if (corporations.get(position).GetIsChecked()) {
                mViewHolder.uncheckedIcon.setVisibility(View.GONE);
                mViewHolder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.uncheckedIcon.setVisibility(View.VISIBLE);
                mViewHolder.checkedIcon.setVisibility(View.GONE);
            }

            return v;
        }

        class ViewHolder {
            TextView nameText;
            ImageView uncheckedIcon;
            ImageView checkedIcon;
        }
    }

    /**
     * Orders rows by fare, lowest first.
     */
    private class PriceComprator implements Comparator<CurrentServices> {
        @Override
        public int compare(CurrentServices lhs, CurrentServices rhs) {
            return (lhs.fare - rhs.fare);
        }
    }

    /**
     * Orders rows by departure time compared as text ignoring case, which is chronological when
     * all times share the same zero-padded width.
     */
    private class DepartTmComprator implements Comparator<CurrentServices> {
        @Override
        public int compare(CurrentServices lhs, CurrentServices rhs) {
            return (lhs.departTime.compareToIgnoreCase(rhs.departTime));
        }
    }

    /**
     * Orders rows by class name, alphabetically ignoring case.
     */
    private class BusTypeComprator implements Comparator<CurrentServices> {
        @Override
        public int compare(CurrentServices lhs, CurrentServices rhs) {
            return (lhs.classNameFeild.compareToIgnoreCase(rhs.classNameFeild));
        }
    }

    /**
     * Orders rows by corporation code, alphabetically ignoring case.
     */
    private class CorporationComprator implements Comparator<CurrentServices> {
        @Override
        public int compare(CurrentServices lhs, CurrentServices rhs) {
            return (lhs.cropCode.compareToIgnoreCase(rhs.cropCode));
        }
    }

    /**
     * English month names for the fallback in mProcessDateForServer; their order matches the month
     * numbers written there.
     */
    private enum Months {
        Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme decides the background image on each resume, so a theme change made on another
        // screen shows when returning here.
        int resId = ChangeTheame.GET_BG_DRAWABLE(getWindow());
        mLinLayHome.setBackgroundResource(resId);
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
        ChangeTheame.EDGE_EFFECT(this, mList, resId);
        mLinLayHome.setBackgroundResource(resId);

        // Each known background has a blurred match for the filter menu; any other background
        // falls back to the blurred India Gate image.
        if (resId == R.mipmap.taj_mahal) {
            mLinLayRightBg.setBackgroundResource(R.mipmap.taj_mahal_blur);
        } else if (resId == R.mipmap.hoogly_bridge) {
            mLinLayRightBg.setBackgroundResource(R.mipmap.hoogly_bridge_blur);
        } else if (resId == R.mipmap.vidyasagar_setu) {
            mLinLayRightBg.setBackgroundResource(R.mipmap.vidyasagar_setu_blur);
        } else {
            mLinLayRightBg.setBackgroundResource(R.mipmap.india_gate_blur);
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
    public void onDestroy() {
        // The adapter and list references are dropped when the activity is destroyed.
        super.onDestroy();
        mAdapter = null;
        mList = null;
    }

    @Override
    public void onBackPressed() {
        // The system back key does the same as the on-screen back button: return to the search
        // screen with CLEAR_TOP and finish.
        Intent intent = new Intent(getApplicationContext(), BusSearchScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Turns a dd/MM/yyyy date into the display form day with suffix, short month and two digit
     * year; it needs three slash-separated parts and a four digit year.
     */
    private String formatDate(String date) {
        String time = "";
        String day = "";
        String[] dateSplit = date.split("/");
        // The suffix is chosen from the numeric day value, so "21/03/2017" gives "21st" and
        // "02/..." gives "02nd", with the day kept as written.
        if (Integer.parseInt(dateSplit[0]) == 1)
            day = dateSplit[0] + "st";
        else if (Integer.parseInt(dateSplit[0]) == 2)
            day = dateSplit[0] + "nd";
        else if (Integer.parseInt(dateSplit[0]) == 3)
            day = dateSplit[0] + "rd";
        else if (Integer.parseInt(dateSplit[0]) == 21)
            day = dateSplit[0] + "st";
        else if (Integer.parseInt(dateSplit[0]) == 22)
            day = dateSplit[0] + "nd";
        else if (Integer.parseInt(dateSplit[0]) == 23)
            day = dateSplit[0] + "rd";
        else if (Integer.parseInt(dateSplit[0]) == 31)
            day = dateSplit[0] + "st";
        else
            day = dateSplit[0] + "th";
        String month = "";
        // A month number outside 1 to 12 leaves the month empty.
        switch (Integer.parseInt(dateSplit[1])) {
            case 1:
                month = " Jan'";
                break;
            case 2:
                month = " Feb'";
                break;
            case 3:
                month = " Mar'";
                break;
            case 4:
                month = " Apr'";
                break;
            case 5:
                month = " May'";
                break;
            case 6:
                month = " Jun'";
                break;
            case 7:
                month = " Jul'";
                break;
            case 8:
                month = " Aug'";
                break;
            case 9:
                month = " Sep'";
                break;
            case 10:
                month = " Oct'";
                break;
            case 11:
                month = " Nov'";
                break;
            case 12:
                month = " Dec'";
                break;
        }

        // Characters 2 and 3 of the year give the short year, so 2016 becomes "16".
        String year = dateSplit[2].substring(2, 4);
        time += day;
        time += month;
        time += year;
        // 04/12/2016 becomes 04th Dec'16
        return time;
    }
}
