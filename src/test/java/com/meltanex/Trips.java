package com.meltanex;

import com.meltanex.bus.srvapi.BusServerAPI_TentativeConfirmBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.bus.srvapi.place;
import com.meltanex.bus.srvapi.seatLayout;
import com.meltanex.bus.srvapi.service;
import com.meltanex.bus.srvapi.tentativeBookingResponse;

import org.ksoap2.serialization.SoapObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntFunction;

/**
 * Test helper: the app's SOAP calls (its own API classes), waited for, and the requests the booking
 * screens build to hold, pay and look up bus seats on the stand-in server.
 */
public final class Trips {

	/** Daily service 1001 Bengaluru 22:00 -> Chennai 05:30, KSRTC, 720 a seat. */
	public static final service NIGHT = bus("1001", "11", "3", "21", "KSRTC", "22:00", "05:30");
	/** Daily service 1002 Bengaluru 07:15 -> Chennai 14:00, TNSTC, 420 a seat. */
	public static final service MORNING = bus("1002", "12", "1", "23", "TNSTC", "07:15", "14:00");

	/** The day of the trips that hold() and pay() make: MORNING, 23 days ahead. */
	public static final String DATE = date(23);

	/** The client reference number FinalBusScreen sends with a seat hold. */
	public static final String CLIENT_REF = "12345678901234567890";

	private Trips() {
	}

	/** The day, some days from today, as the app sends it (dd/MM/yyyy). */
	public static String date(int daysAhead) {
		return LocalDate.now().plusDays(daysAhead).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
	}

	private static service bus(String serviceId, String stuId, String classId, String layoutId, String corpCode,
			String departs, String arrives) {
		service s = new service();
		s.biFromPlace = new place();
		s.biFromPlace.placeCode = "BLR";
		s.biFromPlace.placeID = "1";
		s.biFromPlace.placeName = "BENGALURU";
		s.biToPlace = new place();
		s.biToPlace.placeCode = "MAS";
		s.biToPlace.placeID = "2";
		s.biToPlace.placeName = "CHENNAI";
		s.serviceID = serviceId;
		s.stuID = stuId;
		s.classIDField = classId;
		s.classLayoutIDField = layoutId;
		s.corpCode = corpCode;
		s.departureTime = departs;
		s.arrivalTime = arrives;
		return s;
	}

	// ---- one call, waited for -----------------------------------------------------------------

	public interface Call {
		void on(EventHandler_BSApi handler) throws Exception;
	}

	/** What the API class reported: started, the answer (or the error), stopped. */
	public static final class Reply implements EventHandler_BSApi {
		public volatile boolean started, stopped, done;
		public String operation;
		public Object result;
		public Exception error;

		public void ServerApiCallStarted_BSApi() {
			started = true;
		}

		public void ServerApiResponseRecieved_BSApi(String operationName, Object result) {
			operation = operationName;
			this.result = result;
			done = true;
		}

		public void ServerApiResponseRecievedWithException_BSApi(Exception ex) {
			error = ex;
			done = true;
		}

		public void ServerApiCallStopped_BSApi() {
			stopped = true;
		}
	}

	/** Makes the call and runs the main looper until it answered; a failed call fails the test. */
	public static Reply call(Call call) throws Exception {
		Reply reply = new Reply();
		call.on(reply);
		UiWait.until(() -> reply.done);
		if (reply.error != null) {
			throw new AssertionError("SOAP call failed", reply.error);
		}
		return reply;
	}

	public static Object result(Call call) throws Exception {
		return call(call).result;
	}

	// ---- the requests, as the screens build them ----------------------------------------------

	public static SoapObject place(place p) {
		SoapObject o = new SoapObject();
		o.addProperty("placeCode", p.placeCode);
		o.addProperty("placeID", p.placeID);
		o.addProperty("placeName", p.placeName);
		return o;
	}

	/** One adult passenger a seat, the first the main one; name(i) names the i-th. */
	public static SoapObject seats(IntFunction<String> name, String age, String gender, String... seatNos) {
		SoapObject selected = new SoapObject();
		for (int i = 0; i < seatNos.length; i++) {
			SoapObject seat = new SoapObject();
			seat.addProperty("mainPassenger", i == 0 ? "Y" : "N");
			seat.addProperty("passngerAge", age);
			seat.addProperty("passngerGender", gender);
			seat.addProperty("passngerName", name.apply(i));
			seat.addProperty("passngerType", "A");
			seat.addProperty("seatNo", seatNos[i]);
			selected.addProperty("selectedSeat", seat);
		}
		return selected;
	}

	/** The seat block FinalBusScreen sends for a one-way leg of the bus on the date. */
	public static SoapObject seatBlock(service bus, String date, String clientRefNo, String userId, String email,
			String mobile, SoapObject selectedSeats) {
		SoapObject block = new SoapObject();
		block.addProperty("arrivalDate", bus.arrivalDate == null ? date : bus.arrivalDate);
		block.addProperty("arrivalTime", bus.arrivalTime);
		block.addProperty("biFromPlace", place(bus.biFromPlace));
		block.addProperty("biToPlace", place(bus.biToPlace));
		block.addProperty("biWSClientRefNo", clientRefNo);
		block.addProperty("biWSOBNo", "0");
		block.addProperty("oumID", userId);
		block.addProperty("classID", bus.classIDField);
		block.addProperty("classLayoutID", bus.classLayoutIDField);
		block.addProperty("corpCode", bus.corpCode);
		block.addProperty("departureTime", bus.departureTime);
		block.addProperty("journeyDate", date);
		SoapObject address = new SoapObject();
		address.addProperty("email", email);
		address.addProperty("mobileNo", mobile);
		block.addProperty("passengerAddress", address);
		block.addProperty("selectedSeats", selectedSeats);
		block.addProperty("serviceID", bus.serviceID);
		block.addProperty("stuID", bus.stuID);
		block.addProperty("totalPassengers", Integer.toString(selectedSeats.getPropertyCount()));
		block.addProperty("tripNo", "1");
		block.addProperty("tripType", "O");
		return block;
	}

	/** TentativeBookings for the seat block: the seats are held (answer: a tentativeBookingResponse). */
	public static Call hold(SoapObject seatBlock) {
		SoapObject request = new SoapObject();
		request.addProperty("seatBlock", seatBlock);
		return h -> BusServerAPI_TentativeConfirmBooking.GET_OBJ_BUS_SERVER_API(h).TentativeBookingsAsync(request);
	}

	/** ConfirmBooking with the gateway's answer ("success" books the held seats, else they are let go). */
	public static Call confirm(String obNo, String oumId, String stuId, String amount, String gatewayStatus, String txnId) {
		SoapObject request = new SoapObject();
		request.addProperty("biReturnWSClientRefNo", "");
		request.addProperty("biReturnWSOBNo", "");
		request.addProperty("biWSClientRefNo", CLIENT_REF);
		request.addProperty("biWSOBNo", obNo);
		request.addProperty("oumID", oumId);
		request.addProperty("returnStuID", "");
		request.addProperty("stuID", stuId);
		request.addProperty("tripNo", "1");
		request.addProperty("tripType", "O");
		SoapObject pg = new SoapObject();
		pg.addProperty("gatewayAmount", amount);
		pg.addProperty("gatewayStatus", gatewayStatus);
		pg.addProperty("gatewayTransactionID", txnId);
		request.addProperty("pgInfo", pg);
		return h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).ConfirmBookingAsync(request);
	}

	/** GetSeatLayout of the bus on the date. */
	public static Call seatLayout(service bus, String date) {
		SoapObject request = new SoapObject();
		request.addProperty("biFromPlace", place(bus.biFromPlace));
		request.addProperty("biToPlace", place(bus.biToPlace));
		request.addProperty("classID", bus.classIDField);
		request.addProperty("classLayoutID", bus.classLayoutIDField);
		request.addProperty("journeyDate", date);
		request.addProperty("serviceID", bus.serviceID);
		request.addProperty("stuID", bus.stuID);
		request.addProperty("totalPassengers", "1");
		return h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetSeatLayoutAsync(request);
	}

	/** The seats of the layout that are booked or held. */
	public static List<String> taken(seatLayout layout) {
		return Arrays.asList(layout.bookedSeatNos == null ? new String[0] : layout.bookedSeatNos.split(","));
	}

	/** GetTicketDetails of the PNR, found by the e-mail or the mobile number it was booked with. */
	public static Call ticket(String pnr, String email, String mobile) {
		SoapObject request = new SoapObject();
		request.addProperty("emailID", email);
		request.addProperty("mobileNo", mobile);
		request.addProperty("pnrNo", pnr);
		return h -> BusServerApi.GET_OBJ_BUS_SERVER_API(h).GetTicketDetailsAsync(request);
	}

	// ---- the short forms the screen tests use --------------------------------------

	/** Holds one seat of MORNING on DATE for the user (oumID) and returns the OB number. */
	public static String hold(String userId, String seat) throws Exception {
		SoapObject block = seatBlock(MORNING, DATE, CLIENT_REF, userId, "trips@mail.example", "9876500000",
				seats(i -> "Traveller " + seat, "40", "M", seat));
		return ((tentativeBookingResponse) result(hold(block))).biWSOBNo;
	}

	/** Confirms the held booking with the gateway's status; returns the PNR (null when it is let go). */
	public static String pay(String obNo, String gatewayStatus) throws Exception {
		return ((confirmBkgResponse) result(confirm(obNo, "", "", "", gatewayStatus, ""))).pnrNo;
	}
}
