/*
 * onCreate works out the seat rules for the leg at keyIndex, then asks BusServerApi for its
 * layout. The reply draws one TextView per seat into a GridLayout at the server's row and column.
 * Seat taps, Next and the back arrow all go through onClick, with mChosenSeats as the shared state
 * that mPaintSeat colours from and mShowChosenSeats sums up. Next writes the chosen seats back
 * into mSelectedServices before handing the list on. The dialog callbacks either close the screen
 * or request the layout again.
 */
package com.meltanex.bus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltanex.R;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.seat;
import com.meltanex.bus.srvapi.seatLayout;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.CustomDialog;
import com.meltanex.utils.CustomDialogHandlers;
import com.meltanex.utils.CustomisedProgressDialog;
import com.meltanex.utils.ErrorMessages;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

/**
 * Seat layout of the bus chosen for leg "keyIndex" of "keySelSrvs", from the server. Booked seats
 * can't be picked, and at most the service's maxSeatsAllowed can. A return leg, and a seat
 * re-pick for the summary screen, must have as many seats as already chosen, since the same
 * passengers travel. Next stores the seat numbers on the leg and opens BusSelectedDepartScreen
 * with "keySelSrvs" and "keyIndex"; when started for a result it hands the caller's extras back
 * with the updated "keySelSrvs" instead.
 */
public class BusSeatSelectionScreen extends Activity implements View.OnClickListener, EventHandler_BSApi,
        CustomDialogHandlers {

    private ArrayList<ParcelSelecetedService> mSelectedServices;
    private SelecetedService mCrntPrcsSrv;
    private int mIndex;
    /** The seat count this leg must have, 0 when free; mMaxSeats caps the picks. */
    private int mSeatsNeeded, mMaxSeats;
    /**
     * Seat numbers in the order they were tapped; the list starts empty even when the leg already
     * has seats.
     */
    private final ArrayList<String> mChosenSeats = new ArrayList<String>();
    private GridLayout mGlSeats;
    private TextView mTvSelSeats;
    private Button mBtnNext;
    private View mLinLayBack;
    private RelativeLayout mLinLayHome, mRellayTop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seat_selection_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mIndex = getIntent().getIntExtra("keyIndex", 0);
        mSelectedServices = getIntent().getParcelableArrayListExtra("keySelSrvs");
        // The leg being picked for; its seat list is replaced on Next.
        mCrntPrcsSrv = mSelectedServices.get(mIndex).getSelectedService();

        // A start for a result on a leg that already has seats must keep that count; otherwise a
        // return leg (index above 0) copies the first leg's count, and a first leg stays free with
        // 0.
        if (getCallingActivity() != null && mCrntPrcsSrv.getSelectedSeat() != null) {
            mSeatsNeeded = mCrntPrcsSrv.getSelectedSeat().size();
        } else if (mIndex > 0) {
            mSeatsNeeded = mSelectedServices.get(0).getSelectedService().getSelectedSeat().size();
        }
        try {
            // A missing or non-numeric maxSeatsAllowed leaves the picks uncapped.
            mMaxSeats = Integer.parseInt(mCrntPrcsSrv.getMaxSeatsAllowed().trim());
        } catch (Exception e) {
            mMaxSeats = Integer.MAX_VALUE;
        }
        if (mSeatsNeeded > 0) {
            // For example, maxSeatsAllowed 6 with 2 seats needed caps picks at 2, so the tap limit
            // and the Next check agree.
            mMaxSeats = Math.min(mMaxSeats, mSeatsNeeded);
        }

        mLinLayHome = findViewById(R.id.xLinLayHome);
        mRellayTop = findViewById(R.id.xRellayTop);
        mLinLayBack = findViewById(R.id.xLinLayBack);
        mLinLayBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.xTvHeader)).setText(mCrntPrcsSrv.getCorpCode() + "  "
                + mCrntPrcsSrv.getSourceCityName() + " to " + mCrntPrcsSrv.getDestName());
        mGlSeats = findViewById(R.id.xGlSeats);
        mTvSelSeats = findViewById(R.id.xTvSelSeats);
        mBtnNext = findViewById(R.id.xBtnNext);
        mBtnNext.setOnClickListener(this);
        // Called before the layout arrives, so the bar reads "0 Seat(s) Selected" from the start.
        mShowChosenSeats();

        if (new NetworkStatus(this).isNetworkAvailable()) {
            mGetSeatLayout();
        } else {
            // No layout request is made offline.
            CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_NW, null, "OK", false, true);
        }
    }

    private void mGetSeatLayout() {
        CustomisedProgressDialog.SHOW_CUST_DIA(this, "Please wait while loading seats");
        SoapObject request = new SoapObject();
        // The same from and to objects are sent as both the bi and the stu places.
        SoapObject from = new SoapObject();
        from.addProperty("placeCode", mCrntPrcsSrv.getSourceCityCode());
        from.addProperty("placeID", mCrntPrcsSrv.getSourceCityId());
        from.addProperty("placeName", mCrntPrcsSrv.getSourceCityName());
        SoapObject to = new SoapObject();
        to.addProperty("placeCode", mCrntPrcsSrv.getDestCode());
        to.addProperty("placeID", mCrntPrcsSrv.getDestId());
        to.addProperty("placeName", mCrntPrcsSrv.getDestName());
        request.addProperty("biFromPlace", from);
        request.addProperty("biToPlace", to);
        request.addProperty("classID", mCrntPrcsSrv.getClassId());
        request.addProperty("classLayoutID", mCrntPrcsSrv.getClassLayoutId());
        request.addProperty("journeyDate", mCrntPrcsSrv.getSrvDepartDate());
        request.addProperty("serviceID", mCrntPrcsSrv.getServiceId());
        request.addProperty("stuFromPlace", from);
        request.addProperty("stuID", mCrntPrcsSrv.getStuId());
        request.addProperty("stuToPlace", to);
        try {
            // The reply comes back in ServerApiResponseRecieved_BSApi or in the exception
            // callback.
            BusServerApi.GET_OBJ_BUS_SERVER_API(this).GetSeatLayoutAsync(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ServerApiCallStarted_BSApi() {
    }

    @Override
    public void ServerApiCallStopped_BSApi() {
    }

    @Override
    public void ServerApiResponseRecieved_BSApi(String operationName, Object result) {
        CustomisedProgressDialog.STOP_CUST_DIA();
        seatLayout layout = (seatLayout) result;
        // A status other than "0", or no seat list, shows the error dialog and draws nothing.
        if (layout.wsResponse == null || !"0".equals(layout.wsResponse.statusCode.toString().trim())
                || layout.seatDetails == null) {
            CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.ERR_OCCURED, "YES", "NO", false, true);
            return;
        }
        // The grid is cleared first, so a retried request does not add a second copy of each seat.
        mGlSeats.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (seat s : layout.seatDetails) {
            TextView seatView = new TextView(this);
            seatView.setText(s.seatNo);
            seatView.setGravity(Gravity.CENTER);
            seatView.setTextColor(Color.WHITE);
            // The tag holds the seat number that onClick and mPaintSeat look up.
            seatView.setTag(s.seatNo);
            // Only a seat the server reports as available can be picked.
            boolean free = "AVAILABLE".equalsIgnoreCase(s.seatStatus);
            seatView.setEnabled(free);
            // Booked seats get no listener, so onClick only ever sees the back arrow, Next or a
            // free seat.
            if (free) {
                seatView.setOnClickListener(this);
            }
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(Integer.parseInt(s.row.trim())), GridLayout.spec(Integer.parseInt(s.column.trim())));
            // 44 dp is converted to pixels, for example 88 px at density 2.0; the 4-unit margins
            // are raw pixels.
            params.width = params.height = (int) (44 * density);
            params.setMargins(4, 4, 4, 4);
            mGlSeats.addView(seatView, params);
            // mChosenSeats survives a reload, so seats picked before a retry are painted as chosen
            // again.
            mPaintSeat(seatView);
        }
    }

    @Override
    public void ServerApiResponseRecievedWithException_BSApi(Exception ex) {
        CustomisedProgressDialog.STOP_CUST_DIA();
        CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.ERR_OCCURED, "YES", "NO", false, true);
    }

    private void mPaintSeat(View seatView) {
        // A disabled view means a booked seat, and that check comes before the chosen check.
        int color = !seatView.isEnabled() ? R.color.bus_seat_booked
                : mChosenSeats.contains(seatView.getTag()) ? R.color.bus_seat_chosen : R.color.bus_seat_free;
        seatView.setBackgroundColor(getResources().getColor(color));
    }

    private void mShowChosenSeats() {
        mTvSelSeats.setText(mChosenSeats.size() + " Seat(s) Selected"
                + (mChosenSeats.isEmpty() ? "" : ": " + android.text.TextUtils.join(", ", mChosenSeats)
                + "   \u20B9 " + mCrntPrcsSrv.getFare() * mChosenSeats.size()));
    }

    @Override
    public void onClick(View v) {
        if (v == mLinLayBack) {
            onBackPressed();
        } else if (v == mBtnNext) {
            // The checks run in order: no seat at all first, then a wrong count when a count is
            // required.
            if (mChosenSeats.isEmpty()) {
                CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.NO_SEAT_SELECTED, null, "OK", false, false);
            } else if (mSeatsNeeded > 0 && mChosenSeats.size() != mSeatsNeeded) {
                CustomDialog.SHOW_DIALOG(this, this, ErrorMessages.INVALID_SEAT_SELECTED + " " + mSeatsNeeded
                        + " seat(s)", null, "OK", false, false);
            } else {
                // A fresh list: setSelectedSeat empties the one it replaces.
                mCrntPrcsSrv.setSelectedSeat(new ArrayList<String>(mChosenSeats));
                // The parcel wrapper is rebuilt so the list holds the leg with its new seats.
                mSelectedServices.set(mIndex, new ParcelSelecetedService(mCrntPrcsSrv));
                // For a result the caller's own extras are reused, so its other keys go back
                // unchanged next to the new keySelSrvs; otherwise a fresh bundle carries only
                // keySelSrvs and keyIndex.
                Bundle bundle = getCallingActivity() != null ? getIntent().getExtras() : new Bundle();
                bundle.putParcelableArrayList("keySelSrvs", mSelectedServices);
                bundle.putInt("keyIndex", mIndex);
                if (getCallingActivity() != null) {
                    setResult(RESULT_OK, new Intent().putExtras(bundle));
                    // Finishing hands the updated list to the caller's onActivityResult.
                    finish();
                } else {
                    // This screen stays in the stack, so Back from the next screen returns here
                    // with the picks still shown.
                    startActivity(new Intent(this, BusSelectedDepartScreen.class).putExtras(bundle));
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        } else {
            // Any other click comes from a free seat view, whose tag is its seat number.
            String seatNo = (String) v.getTag();
            if (mChosenSeats.contains(seatNo)) {
                // Removing a seat is always allowed, even at the cap.
                mChosenSeats.remove(seatNo);
            } else if (mChosenSeats.size() >= mMaxSeats) {
                // At the cap a new seat is refused with a toast and mChosenSeats stays unchanged,
                // so the repaint below keeps its free colour.
                Toast.makeText(this, "You can select at most " + mMaxSeats + " seat(s)", Toast.LENGTH_LONG).show();
            } else {
                mChosenSeats.add(seatNo);
            }
            mPaintSeat(v);
            mShowChosenSeats();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult gives a caller that asked for a result RESULT_CANCELED, so
        // its seats stay as they were.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** A true tag closes the screen; a false one (YES on the error dialog) asks for the layout again. */
    @Override
    public void onCustomDiaLeft(boolean bTag) {
        if (bTag) {
            finish();
        } else {
            // Retrying shows the progress dialog again through mGetSeatLayout.
            mGetSeatLayout();
        }
    }

    @Override
    public void onCustomDiaRight(boolean bTag) {
        if (bTag) {
            // A false tag only dismisses the dialog and leaves the screen as it is.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is applied on every resume, so a change made elsewhere shows on return.
        mLinLayHome.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        mRellayTop.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(this)));
    }
}
