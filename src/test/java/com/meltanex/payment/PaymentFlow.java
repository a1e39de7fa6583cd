/*
 * Shared setup for the payment-screen tests. It holds a seat on the server that StandInServer runs
 * and rebuilds the extras PaymentModeScreen receives. blockSeat() retries blockSeatOnNextDay(),
 * which asks Trips and BusServerApi for places, services and boarding points before holding seat
 * 12; extras() then packs the result. openGateway, awaitStarted, assertTicketBooked and
 * assertWentHome carry a test from the payment row to its outcome. Subclasses inherit the @Before
 * that starts the server and the @After that clears the three PAID_FOR_TESTS flags.
 */
package com.meltanex.payment;

import static com.meltanex.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.billdesk.sdk.LibraryPayment;
import com.meltanex.R;
import com.meltanex.Trips;
import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.bus.BusConfirmationScreen;
import com.meltanex.bus.models.BoardingDropPoint;
import com.meltanex.bus.models.ParcelBoardingDropPoint;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.SelecetedService;
import com.meltanex.bus.models.TentativeBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.Vectorplace;
import com.meltanex.bus.srvapi.availableServiceResponse;
import com.meltanex.bus.srvapi.boardingPoints;
import com.meltanex.bus.srvapi.boardingPointsResponse;
import com.meltanex.bus.srvapi.place;
import com.meltanex.bus.srvapi.service;
import com.meltanex.bus.srvapi.tentativeBookingResponse;
import com.meltanex.coupon.redeempoints.CouponRedeemPointModel;
import com.meltanex.database.MeltaNexDatabase;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Before;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import standin.StandInServer;

/**
 * Test support for the payment screens: a seat blocked on the stand-in server as the summary
 * screen blocks it (through Trips), and the extras the summary screen hands to PaymentModeScreen.
 * The payment tests extend it: the stand-in server runs, and the gateways answer unpaid again after
 * each test.
 */
abstract class PaymentFlow {

    /** A stand-in user with no reward points (stubs/data/users.json). */
    static final String USER_ID = "103";
    /**
     * The name also goes into the seat block as the passenger, and the email and mobile go both
     * into the hold request and into the extras.
     */
    static final String USER_NAME = "Meena Iyer";
    static final String EMAIL = "meena.iyer@example.com";
    static final String MOBILE = "9884011223";

    /** Each booking goes on its own day, so that no two tests want the same seat. */
    private static int sDaysAhead = 40;

    @Before
    public void server() throws Exception {
        // Every test needs the server, because blockSeat and the screens under test call it.
        StandInServer.ensureRunning();
    }

    @After
    public void unpaid() {
        // These are static, so without this reset a paid flag set by one test would still be set
        // for the next test in the same JVM.
        PaytmPGService.PAID_FOR_TESTS = false;
        PayUCheckoutPro.PAID_FOR_TESTS = false;
        LibraryPayment.PAID_FOR_TESTS = false;
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Stored through AppPrefrences, so any screen built later in the same test sees this user.
     */
    static void logIn(String userId, String name) {
        AppPrefrences prefs = new AppPrefrences(context());
        prefs.saveUserId(userId);
        prefs.saveName(name);
    }

    /** The activity the given one started next, once it has started one. */
    static Intent awaitStarted(Activity from) {
        // peekNextStartedActivity only looks, so polling does not consume the intent;
        // getNextStartedActivity then takes it, and a second call would return the activity
        // started after it.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void clickDialog(int buttonId) {
        // Only the most recently shown dialog is searched, so it must be the dialog that holds
        // this button.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    /**
     * Turns a boarding or drop-off point into the nested request object the seat block carries:
     * address and contact fields are left empty, and platform, id, name, time and type are copied.
     */
    private static SoapObject point(boardingPoints p) {
        SoapObject o = new SoapObject();
        o.addProperty("address", "");
        o.addProperty("contactName", "");
        o.addProperty("contactNumbers", "");
        o.addProperty("landmark", "");
        o.addProperty("platformNo", p.platformNo);
        o.addProperty("pointID", p.pointID);
        o.addProperty("pointName", p.pointName);
        o.addProperty("time", p.time);
        o.addProperty("type", p.type);
        return o;
    }

    /**
     * Blocks one seat for the logged-in USER_ID on the first service between the stand-in's
     * first two places, as the search, seat and summary screens do, and returns the extras the
     * summary screen (FinalBusScreen) passes to PaymentModeScreen for it.
     */
    static Bundle blockSeat() throws Exception {
        // Each refusal moves on to the next day; ten refusals fail the test with "no free seat".
        for (int attempt = 0; attempt < 10; attempt++) {
            Bundle extras = blockSeatOnNextDay();
            if (extras != null) {
                return extras;
            }
        }
        throw new AssertionError("no free seat");
    }

    /** null when the server refuses the seat (another test may hold it). */
    private static Bundle blockSeatOnNextDay() throws Exception {
        // The static counter is advanced after each use, so no later call in the same JVM, in any
        // test, reuses a day offset; the first call uses 40.
        String date = Trips.date(sDaysAhead++);

        Vectorplace places = (Vectorplace) Trips.result(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetPlaceListAsync());
        // The first two listed places become origin and destination, so the server must list at
        // least two.
        place from = places.get(0);
        place to = places.get(1);

        SoapObject search = new SoapObject();
        search.addProperty("biFromPlace", Trips.place(from));
        search.addProperty("biToPlace", Trips.place(to));
        search.addProperty("journeyDate", date);
        availableServiceResponse found = (availableServiceResponse) Trips.result(
                h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetAvailableServicesForAndroidAsync(search));
        // The first service found for the day is booked; an empty list makes get(0) throw.
        service bus = found.services.get(0);

        SoapObject pointsRequest = new SoapObject();
        pointsRequest.addProperty("biFromPlace", Trips.place(from));
        pointsRequest.addProperty("biToPlace", Trips.place(to));
        pointsRequest.addProperty("arrivalTime", bus.arrivalTime);
        pointsRequest.addProperty("departureTime", bus.departureTime);
        pointsRequest.addProperty("journeyDate", date);
        pointsRequest.addProperty("serviceID", bus.serviceID);
        pointsRequest.addProperty("stuID", bus.stuID);
        boardingPointsResponse points = (boardingPointsResponse) Trips.result(
                h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetBoardingPointsAsync(pointsRequest));
        boardingPoints boarding = null;
        boardingPoints dropOff = null;
        // Keeps the first point of each type, matched without regard to case; later points of the
        // same type are skipped.
        for (boardingPoints p : points.boardingPoints1) {
            if (boarding == null && p.type.equalsIgnoreCase("BOARDING POINT")) {
                boarding = p;
            } else if (dropOff == null && p.type.equalsIgnoreCase("DROPOFF POINT")) {
                dropOff = p;
            }
        }

        Passenger passenger = new Passenger();
        passenger.setPassengerName(USER_NAME);
        passenger.setPassengerAge(45);
        passenger.setPassengerGender("F");
        passenger.setPassengerMain("Y");
        ArrayList<String> seats = new ArrayList<String>();
        seats.add("12");

        // Zero-pads System.nanoTime() to twenty digits, so 123456789 becomes eleven zeros followed
        // by those nine digits; each attempt sends a fresh client reference.
        String clientRefNo = String.format(Locale.US, "%020d", System.nanoTime());
        SoapObject seatBlock = Trips.seatBlock(bus, date, clientRefNo, USER_ID, EMAIL, MOBILE,
                Trips.seats(i -> USER_NAME, "45", "F", "12"));
        // the rest of what the summary screen sends: the address and the points, the ID proof, the route
        SoapObject address = (SoapObject) seatBlock.getProperty("passengerAddress");
        address.addProperty("address", "3 Cathedral Road");
        address.addProperty("city", "Chennai");
        address.addProperty("phoneNo", "");
        address.addProperty("pincode", "");
        // point() reads fields of both chosen points, so the server must return at least one
        // boarding point and one drop-off point.
        seatBlock.addProperty("boardingPoint", point(boarding));
        seatBlock.addProperty("busID", "");
        seatBlock.addProperty("className", bus.classNameField);
        seatBlock.addProperty("distance", "");
        seatBlock.addProperty("dropOffPoint", point(dropOff));
        seatBlock.addProperty("idProofLookupID", "1");
        seatBlock.addProperty("idProofName", "Aadhaar");
        seatBlock.addProperty("idProofReference", "123412341234");
        seatBlock.addProperty("returnServiceID", "");
        seatBlock.addProperty("returnStuID", "");
        seatBlock.addProperty("routeNo", bus.routeNo);
        seatBlock.addProperty("stuFromPlace", Trips.place(from));
        seatBlock.addProperty("stuToPlace", Trips.place(to));
        seatBlock.addProperty("stuWSRefNo", "");
        seatBlock.addProperty("tripCode", bus.tripCode);
        // The hold's response supplies the OB number, trip details and final fare that the booking
        // below copies.
        tentativeBookingResponse blocked = (tentativeBookingResponse) Trips.result(Trips.hold(seatBlock));
        // Status code 0, after trimming, means the seat is held; any other code returns null, and
        // blockSeat tries the next day.
        if (!blocked.wsResponse.statusCode.trim().equals("0")) {
            return null;
        }

        // The selected service is filled from the chosen places, the service record and both
        // points, with the same date used as display date and server date.
        SelecetedService selected = new SelecetedService();
        selected.setDepartDate(date);
        selected.setServerDepartDate(date);
        selected.setSourceCityCode(from.placeCode);
        selected.setSourceCityId(from.placeID);
        selected.setSourceCityName(from.placeName);
        selected.setDestCityCode(to.placeCode);
        selected.setDestCityId(to.placeID);
        selected.setDestCityName(to.placeName);
        selected.setServiceId(bus.serviceID);
        selected.setStuId(bus.stuID);
        selected.setClassId(bus.classIDField);
        selected.setClassLayoutId(bus.classLayoutIDField);
        selected.setClassNameField(bus.classNameField);
        selected.setCorpCode(bus.corpCode);
        // The same seat 12 that the hold named, so the selection and the held seat agree.
        selected.setSelectedSeat(seats);
        selected.setBoardingPoint(new ParcelBoardingDropPoint(new BoardingDropPoint(boarding.platformNo,
                boarding.pointID, boarding.pointName, boarding.time, boarding.type)));
        selected.setDropOffPoint(new ParcelBoardingDropPoint(new BoardingDropPoint(dropOff.platformNo,
                dropOff.pointID, dropOff.pointName, dropOff.time, dropOff.type)));
        selected.setDepartureTime(bus.departureTime);
        selected.setArrivalTime(bus.arrivalTime);
        selected.setServerArrivalDate(bus.arrivalDate);
        selected.setRouteNo(bus.routeNo);
        selected.setTripCode(bus.tripCode);
        selected.setViaPlaces(bus.viaPlaces);

        // Ties the payment to the hold through the client reference sent above and the OB number,
        // trip and fare the server returned.
        TentativeBooking booking = new TentativeBooking();
        booking.setBiWSClientRefNo(clientRefNo);
        booking.setBiWSOBNo(blocked.biWSOBNo);
        booking.setTripNo(blocked.seatBlock.tripNo);
        booking.setTripType(blocked.seatBlock.tripType);
        booking.setStuId(bus.stuID);
        booking.setStuWSRefNo(blocked.seatBlock.stuWSRefNo);
        booking.setFinalFare(blocked.biFinalFare);
        booking.setOumID(blocked.seatBlock.oumID);

        ArrayList<ParcelSelecetedService> services = new ArrayList<ParcelSelecetedService>();
        services.add(new ParcelSelecetedService(selected));
        ArrayList<Passenger> passengers = new ArrayList<Passenger>();
        passengers.add(passenger);
        // Drops any decimal part of the final fare, so 450.75 becomes 450; a fare with no point is
        // used as it is.
        String fare = blocked.biFinalFare.trim();
        return extras(services, passengers, booking, fare.contains(".") ? fare.substring(0, fare.indexOf('.')) : fare);
    }

    /** What FinalBusScreen's Done passes to PaymentModeScreen for a one-way booking. */
    static Bundle extras(ArrayList<ParcelSelecetedService> services, ArrayList<Passenger> passengers,
            TentativeBooking booking, String fare) {
        // No coupon, points or loyalty discount applies: those fields stay empty, the final fare
        // after discounts is the full fare, and the OB number links the model to the booking.
        CouponRedeemPointModel model = new CouponRedeemPointModel();
        model.setcouponCode("");
        model.setcouponDetailsID("");
        model.setcouponDiscountAmount("");
        model.setfinalFareAfterAllDiscounts(fare);
        model.setgainedPoints("");
        model.setloyaltyDiscountAmount("");
        model.setobNo(booking.getBiWSOBNo());
        model.setredeemedPlanID("");
        model.setredeemedPoints("");
        model.settravelType("SIO");

        ArrayList<TentativeBooking> bookings = new ArrayList<TentativeBooking>();
        bookings.add(booking);
        Bundle bundle = new Bundle();
        // A one-way booking puts one entry each in the service and booking lists, under the keys
        // the payment screen reads.
        bundle.putParcelableArrayList("keySelSrvs", services);
        bundle.putParcelableArrayList("keyPassengerInfo", passengers);
        bundle.putParcelableArrayList("keyTentativeBooking", bookings);
        bundle.putString("keyAmtToBePaid", fare);
        bundle.putString("keyEmail", EMAIL);
        bundle.putString("keyMobile", MOBILE);
        bundle.putString("keyProdInfo", "BIBusTicket");
        bundle.putParcelable("keyCpnRdmMdl", model);
        return bundle;
    }

    /**
     * Blocks a seat, opens PaymentModeScreen with it and taps the given payment row; returns the
     * gateway screen's intent, once the coupon/points confirmation and the payment start are done.
     */
    static Intent openGateway(int rowId, Class<? extends Activity> gateway) throws Exception {
        logIn(USER_ID, USER_NAME);
        // The seat is held first, so the screen starts with a booking the server knows, unlike
        // PaymentModeScreenTest's OB number 0.
        Intent intent = new Intent(context(), PaymentModeScreen.class).putExtras(blockSeat());
        PaymentModeScreen screen = Robolectric.buildActivity(PaymentModeScreen.class, intent).setup().get();
        screen.findViewById(rowId).performClick();
        // The gateway may start after the click returns, so this polls for it.
        Intent next = awaitStarted(screen);
        assertEquals(gateway.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * The gateway's paid answer led to the ticket: a PNR from ConfirmBooking, the confirmation
     * screen showing it, and the trip among the stored upcoming trips (BUS_TRANSACTION).
     */
    static void assertTicketBooked(Intent confirmation) {
        assertEquals(BusConfirmationScreen.class.getName(), confirmation.getComponent().getClassName());
        // Exactly one PNR is expected, because the booking holds a single seat on one service.
        ArrayList<String> pnrs = confirmation.getStringArrayListExtra("keyPnr");
        assertEquals(1, pnrs.size());
        final String pnr = pnrs.get(0);
        assertTrue(pnr.trim().length() > 0);

        BusConfirmationScreen screen = Robolectric.buildActivity(BusConfirmationScreen.class, confirmation).setup().get();
        // The departure text view must include "PNR: " followed by the number.
        String ticket = ((TextView) screen.findViewById(R.id.xTvCnfDepart)).getText().toString();
        assertTrue(ticket, ticket.contains("PNR: " + pnr));

        // Today's date in yyyy/MM/dd, the form mGetBusTrns_Active_UpCmng takes, so a future-dated
        // trip counts as upcoming.
        final String today = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Calendar.getInstance().getTime());
        // Polls because the trip row may not be stored yet when the confirmation opens; each pass
        // opens a new cursor and closes it in finally, whether or not the PNR matched.
        until(() -> {
            Cursor trips = MeltaNexDatabase.GET_DB_Instance(context()).mGetBusTrns_Active_UpCmng(today);
            try {
                while (trips.moveToNext()) {
                    if (pnr.equals(trips.getString(trips.getColumnIndex("_pnrNo")))) {
                        return true;
                    }
                }
                return false;
            } finally {
                trips.close();
            }
        });
    }

    static void assertWentHome(Activity from) {
        // Does not wait, so the caller's action must start the home screen synchronously; a null
        // intent fails the test.
        Intent home = shadowOf(from).getNextStartedActivity();
        assertNotNull(home);
        assertEquals("com.meltanex.HomeScreen", home.getComponent().getClassName());
    }
}
