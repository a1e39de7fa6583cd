/*
 * Builds the confirmation text from the booking extras in onCreate: one ticket block per trip
 * through mTicket, a passenger list, and an offers block from mOffers that stays hidden when
 * empty. Success is judged only by whether a PNR list is present; without one the title becomes an
 * error that names the booking's biWSOBNo. A booked ticket also sends a trips request through
 * CommonHttpPostSrvApi, whose callbacks do nothing here. The Home button and Back both clear the
 * stack down to HomeScreen.
 */
package com.meltanex.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltanex.HomeScreen;
import com.meltanex.R;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.common_json_post.srvapi.CommonHttpPostHandler;
import com.meltanex.common_json_post.srvapi.CommonHttpPostSrvApi;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.utils.ErrorMessages;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The ticket after payment, from the extras every gateway screen passes: keySelSrvs,
 * keyPassengerInfo, keyTentativeBooking, keyPnr (one PNR a trip, none when the booking could not
 * be confirmed) and keyCpnRdmMdl. A booked ticket also refreshes the user's stored trips
 * (BUS_TRANSACTION) from the server, so it shows among the upcoming trips and itineraries.
 */
public class BusConfirmationScreen extends Activity implements View.OnClickListener, CommonHttpPostHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_confirmation_screen);

        Bundle bun = getIntent().getExtras();
        ArrayList<ParcelSelecetedService> services = bun.getParcelableArrayList("keySelSrvs");
        ArrayList<Passenger> passengers = bun.getParcelableArrayList("keyPassengerInfo");
        ArrayList<TentativeBooking> tentBook = bun.getParcelableArrayList("keyTentativeBooking");
        ArrayList<String> pnrs = bun.getStringArrayList("keyPnr");
        CouponRedeemPointModel cpnRdmMdl = bun.getParcelable("keyCpnRdmMdl");
        // The first tentative booking supplies the reference shown in the failure title and again
        // at the bottom.
        String obNo = tentBook.get(0).getBiWSOBNo();
        // A null or empty PNR list is the only sign of a failed booking that this screen uses.
        boolean booked = pnrs != null && !pnrs.isEmpty();

        TextView title = findViewById(R.id.xTvCnfTitle);
        if (!booked) {
            title.setText(ErrorMessages.BUS_TICKET_NOT_BOOKED + obNo);
            title.setTextColor(getResources().getColor(R.color.payment_error));
        }

        ((TextView) findViewById(R.id.xTvCnfDepart)).setText(mTicket(services.get(0), booked ? pnrs.get(0) : ""));
        // A second selected service is the return trip; with services [depart, return] and only
        // one PNR, the return block is shown without a PNR line.
        if (services.size() > 1) {
            TextView returnTrip = findViewById(R.id.xTvCnfReturn);
            returnTrip.setText(mTicket(services.get(1), booked && pnrs.size() > 1 ? pnrs.get(1) : ""));
            returnTrip.setVisibility(View.VISIBLE);
        }

        StringBuilder names = new StringBuilder();
        for (Passenger passenger : passengers) {
            // Each passenger becomes a line of the form "name (age, gender)"; the trim below drops
            // the final newline.
            names.append(passenger.getPassengerName()).append(" (").append(passenger.getPassengerAge()).append(", ")
                    .append(passenger.getPassengerGender()).append(")\n");
        }
        ((TextView) findViewById(R.id.xTvCnfPassengers)).setText(names.toString().trim());

        String offers = mOffers(cpnRdmMdl);
        // Empty text means no coupon, no redeemed points and no earned points, so the block stays
        // hidden.
        if (offers.length() > 0) {
            TextView offersView = findViewById(R.id.xTvCnfOffers);
            offersView.setText(offers);
            offersView.setVisibility(View.VISIBLE);
        }

        ((TextView) findViewById(R.id.xTvCnfObNo)).setText(ErrorMessages.BUS_OB_REF_NO + obNo);
        ((Button) findViewById(R.id.xBtnCnfHome)).setOnClickListener(this);

        // Only a booked ticket refreshes the trips; the reply is ignored because all three
        // callbacks are empty, and a failure leaves the screen as it is.
        if (booked) {
            try {
                JSONObject json = new JSONObject();
                json.put("oumId", new AppPrefrences(this).getUserId());
                json.put("ticketStatus", "ALL");
                CommonHttpPostSrvApi.GET_OBJ_CMN_HTTP_POST(this, this).sGetTransactions(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Route, date, departure, seats, boarding point and PNR of one trip. */
    private String mTicket(ParcelSelecetedService parcel, String pnr) {
        SelecetedService service = parcel.getSelectedService();
        StringBuilder ticket = new StringBuilder();
        ticket.append(service.getSourceCityName()).append(" → ").append(service.getDestName()).append('\n');
        ticket.append(service.getDepartDate()).append(", ").append(service.getDepartureTime()).append('\n');
        ticket.append("Seat(s): ").append(TextUtils.join(", ", service.getSelectedSeat())).append('\n');
        // The boarding line is skipped when the service has no boarding point.
        if (service.getBoardingPoint() != null) {
            ticket.append("Boarding: ").append(service.getBoardingPoint().sGet_BoardingDropPoint().sGetPointName())
                    .append(" at ").append(service.getBoardingPoint().sGet_BoardingDropPoint().sGetTime()).append('\n');
        }
        // An empty PNR, as passed for an unbooked ticket or a return trip without its own PNR,
        // adds no line; the trim then removes the trailing newline of the seat or boarding line.
        if (pnr.length() > 0) {
            ticket.append("PNR: ").append(pnr);
        }
        return ticket.toString().trim();
    }

    /** Coupon discount, points redeemed and points earned, as far as the booking has them. */
    private String mOffers(CouponRedeemPointModel model) {
        StringBuilder offers = new StringBuilder();
        // No coupon model means no offers block at all.
        if (model == null) {
            return "";
        }
        // Each part needs a non-empty value, so a coupon code with no redeemed or earned points
        // gives only the coupon line.
        if (model.getcouponCode() != null && model.getcouponCode().length() > 0) {
            offers.append("Coupon ").append(model.getcouponCode()).append(": ₹ ")
                    .append(model.getcouponDiscountAmount()).append('\n');
        }
        if (model.getredeemedPoints() != null && model.getredeemedPoints().length() > 0) {
            offers.append("Points redeemed: ").append(model.getredeemedPoints()).append(" (₹ ")
                    .append(model.getloyaltyDiscountAmount()).append(")\n");
        }
        if (model.getgainedPoints() != null && model.getgainedPoints().length() > 0) {
            offers.append("Points earned: ").append(model.getgainedPoints());
        }
        // The trim removes the newline left after the last part shown when earned points are
        // absent.
        return offers.toString().trim();
    }

    private void mGoHome() {
        Intent intent = new Intent(getApplicationContext(), HomeScreen.class);
        // CLEAR_TOP finishes the activities above an existing HomeScreen, so Back can't reach the
        // payment screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // This screen is finished as well, which keeps it out of the stack even when HomeScreen
        // was not running.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the Home button is registered with this listener, so any click goes home.
        mGoHome();
    }

    @Override
    public void onBackPressed() {
        // Back acts like Home and never returns to the payment screens.
        mGoHome();
    }

    @Override
    public void CommonHttpPostApiStarted(String srvApiName) {
    }

    @Override
    public void CommonHttpPostApiFinished(String srvApiName, String successMessage, Object obj) {
    }

    @Override
    public void CommonHttpPostApiError(String srvApiName, String errorType) {
    }
}
