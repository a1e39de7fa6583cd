package com.meltanex.bus.srvapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meltanex.Trips;
import com.meltanex.Trips.Reply;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Each SOAP call of the app against the stand-in server, as the screens build the requests. */
@RunWith(RobolectricTestRunner.class)
public class BusServerApiTest {

    /** Daily services Bengaluru (1) -> Chennai (2): 1001 (22:00, 720 a seat) and 1002 (07:15). */
    private static final String DATE = Trips.date(8);

    @Before
    public void server() throws Exception {
        standin.StandInServer.ensureRunning();
    }

    /** The call, answered, with the API class reporting its start and its end. */
    private static Reply call(Trips.Call call) throws Exception {
        Reply reply = Trips.call(call);
        assertTrue(reply.started && reply.stopped);
        return reply;
    }

    /** Holds the seats of service 1001 on DATE as FinalBusScreen does. */
    private static tentativeBookingResponse hold(String... seats) throws Exception {
        SoapObject block = Trips.seatBlock(Trips.NIGHT, DATE, Trips.CLIENT_REF, "1", "asha@mail.example", "9876543210",
                Trips.seats(i -> "Passenger " + i, "30", "F", seats));
        return (tentativeBookingResponse) call(Trips.hold(block)).result;
    }

    private static confirmBkgResponse confirm(String obNo, String gatewayStatus) throws Exception {
        return (confirmBkgResponse) call(Trips.confirm(obNo, "1", "11", "720", gatewayStatus, "T1")).result;
    }

    private static seatLayout layout() throws Exception {
        Reply reply = call(Trips.seatLayout(Trips.NIGHT, DATE));
        assertEquals("GetSeatLayout", reply.operation);
        return (seatLayout) reply.result;
    }

    private static ticketDetailsResponse ticket(String pnr, String email, String mobile) throws Exception {
        Reply reply = call(Trips.ticket(pnr, email, mobile));
        assertEquals("GetTicketDetails", reply.operation);
        return (ticketDetailsResponse) reply.result;
    }

    /** The request BusRecieptScreen / BusGuestCancelScreen build. */
    private static SoapObject cancelRequest(String obNo, String pnr, String seatNos) {
        SoapObject request = new SoapObject();
        request.addProperty("biWSClientRefNo", Trips.CLIENT_REF);
        request.addProperty("biWSOBNo", obNo);
        request.addProperty("pnrNo", pnr);
        request.addProperty("oumID", "1");
        request.addProperty("stuID", "11");
        request.addProperty("cancelType", "F");
        SoapObject seats = new SoapObject();
        for (String no : seatNos.split(",")) {
            SoapObject seat = new SoapObject();
            seat.addProperty("seatNo", no);
            seats.addProperty("cancelSeatNo", seat);
        }
        request.addProperty("cancelSeatNos", seats);
        return request;
    }

    @Test
    public void placeList() throws Exception {
        Reply reply = call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetPlaceListAsync());
        assertEquals("GetPlaceList", reply.operation);
        place first = ((Vectorplace) reply.result).get(0);
        assertEquals("BLR", first.placeCode);
        assertEquals("1", first.placeID);
        assertEquals("Bengaluru", first.placeName);
    }

    @Test
    public void availableServices() throws Exception {
        SoapObject request = new SoapObject();
        request.addProperty("biFromPlace", Trips.place("BLR", "1", "Bengaluru"));
        request.addProperty("biToPlace", Trips.place("MAS", "2", "Chennai"));
        request.addProperty("journeyDate", DATE);
        Reply reply = call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetAvailableServicesForAndroidAsync(request));
        assertEquals("GetAvailableServicesForAndroid", reply.operation);
        availableServiceResponse response = (availableServiceResponse) reply.result;
        assertEquals("0", response.wsResponse.statusCode);
        assertEquals(2, response.services.size());
        service night = response.services.get(1);
        assertEquals("1001", night.serviceID);
        assertEquals("22:00", night.departureTime);
        assertEquals(720, Integer.parseInt(night.fare));
        assertEquals(Trips.date(9), night.arrivalDate);
        assertEquals("KSRTC", night.corpCode);
        assertEquals("21", night.classLayoutIDField);
        assertEquals("Bengaluru", night.biFromPlace.placeName);

        // Hyderabad -> Chennai: no service at all
        SoapObject none = new SoapObject();
        none.addProperty("biFromPlace", Trips.place("HYD", "3", "Hyderabad"));
        none.addProperty("biToPlace", Trips.place("MAS", "2", "Chennai"));
        none.addProperty("journeyDate", DATE);
        response = (availableServiceResponse) call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetAvailableServicesForAndroidAsync(none)).result;
        assertEquals("1", response.wsResponse.statusCode);
    }

    @Test
    public void boardingPoints() throws Exception {
        SoapObject request = new SoapObject();
        request.addProperty("biFromPlace", Trips.place("BLR", "1", "Bengaluru"));
        request.addProperty("biToPlace", Trips.place("MAS", "2", "Chennai"));
        request.addProperty("arrivalTime", "05:30");
        request.addProperty("departureTime", "22:00");
        request.addProperty("journeyDate", DATE);
        request.addProperty("serviceID", "1001");
        request.addProperty("stuID", "11");
        Reply reply = call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetBoardingPointsAsync(request));
        boardingPointsResponse response = (boardingPointsResponse) reply.result;
        assertEquals("0", response.wsResponse.statusCode);
        assertEquals(5, response.boardingPoints1.size());
        boardingPoints first = response.boardingPoints1.get(0);
        assertEquals("BOARDING POINT", first.type);
        assertEquals("Kempegowda Bus Station", first.pointName);
        assertEquals("10:00 PM", first.time);
        assertEquals("DROPOFF POINT", response.boardingPoints1.get(4).type);
    }

    @Test
    public void heldSeatsAreMarkedAndRefused() throws Exception {
        tentativeBookingResponse held = hold("5", "6");
        assertEquals("0", held.wsResponse.statusCode);
        assertEquals("1440", held.biFinalFare);
        assertNotNull(held.biWSOBNo);
        assertEquals("KSRTC", held.seatBlock.corpCode);
        assertEquals("1", held.seatBlock.tripNo);

        seatLayout layout = layout();
        assertEquals("0", layout.wsResponse.statusCode);
        assertTrue(Trips.taken(layout).containsAll(Arrays.asList("5", "6")));
        assertEquals(40, Integer.parseInt(layout.totalSeats));
        for (seat s : layout.seatDetails) {
            if (s.seatNo.equals("5")) {
                assertEquals("BOOKED", s.seatStatus);
            }
        }

        tentativeBookingResponse refused = hold("6", "7");
        assertEquals("1", refused.wsResponse.statusCode);
        assertEquals("Error Happened in Seat Blocking.Seat(s) selected earlier is already booked. Please select another.",
                refused.wsResponse.message);

        // a payment that did not go through lets the held seats go
        assertEquals("1", confirm(held.biWSOBNo, "failure").wsResponse.statusCode);
        assertTrue(!Trips.taken(layout()).contains("5"));
    }

    @Test
    public void bookFindAndCancelTicket() throws Exception {
        tentativeBookingResponse held = hold("9");
        confirmBkgResponse confirmed = confirm(held.biWSOBNo, "success");
        assertEquals("0", confirmed.wsResponse.statusCode);
        String pnr = confirmed.pnrNo;
        assertTrue(pnr.startsWith("MX"));

        ticketDetailsResponse found = ticket(pnr, "nobody@mail.example", "9876543210");
        assertEquals("0", found.wsResponse.statusCode);
        txnDetail txn = found.txnDetails.get(0);
        assertEquals(pnr, txn.pnrNo);
        assertEquals(held.biWSOBNo, txn.biWSOBNo);
        assertEquals("9", txn.seatNosToDisplay);
        assertEquals("11", txn.wsServiceProviderID);
        assertEquals("Passenger 0", txn.passengerName);
        assertEquals("Chennai", txn.biToPlaceName);
        assertEquals("1", ticket("MX0", "asha@mail.example", "9876543210").wsResponse.statusCode);
        assertEquals("1", ticket(pnr, "nobody@mail.example", "9000000000").wsResponse.statusCode);

        Reply quote = call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetDetailsForCancellationAsync(cancelRequest(held.biWSOBNo, pnr, "9")));
        assertEquals("GetDetailsForCancellation", quote.operation);
        detailsForCancellationResponse details = (detailsForCancellationResponse) quote.result;
        assertEquals("0", details.wsResponse.statusCode);
        assertEquals("10%", details.cancellationDetails.cancellationFeeType);
        assertEquals("648", details.cancellationDetails.refundAmount);

        Reply cancel = call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).FullCancellationAsync(cancelRequest(held.biWSOBNo, pnr, "9")));
        assertEquals("FullCancellation", cancel.operation);
        fullCancellationResponse cancelled = (fullCancellationResponse) cancel.result;
        assertEquals("0", cancelled.wsResponse.statusCode);
        assertEquals("648", cancelled.refundAmount);
        assertTrue(!Trips.taken(layout()).contains("9"));

        cancel = call(h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).FullCancellationAsync(cancelRequest(held.biWSOBNo, pnr, "9")));
        assertEquals("1", ((fullCancellationResponse) cancel.result).wsResponse.statusCode);
    }
}
