package com.meltanex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltanex.bus.srvapi.BusServerAPI_TentativeConfirmBooking;
import com.meltanex.bus.srvapi.BusServerApi;
import com.meltanex.bus.srvapi.EventHandler_BSApi;
import com.meltanex.bus.srvapi.confirmBkgResponse;
import com.meltanex.bus.srvapi.tentativeBookingResponse;

import org.ksoap2.serialization.SoapObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Test helper: holds and pays bus seats through the app's SOAP calls, as the booking screens do. */
public final class Trips {

	/** Service 1002 Bengaluru 07:15 -> Chennai 14:00, TNSTC, 420 a seat, daily. */
	public static final String DATE = LocalDate.now().plusDays(23).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));

	private static final class Reply implements EventHandler_BSApi {
		Object result;
		Exception error;
		boolean done;

		public void ServerApiCallStarted_BSApi() {
		}

		public void ServerApiResponseRecieved_BSApi(String operationName, Object result) {
			this.result = result;
			done = true;
		}

		public void ServerApiResponseRecievedWithException_BSApi(Exception ex) {
			error = ex;
			done = true;
		}

		public void ServerApiCallStopped_BSApi() {
		}
	}

	private static Object await(Reply reply) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!reply.done && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (reply.error != null || !reply.done) {
			throw new AssertionError("SOAP call failed", reply.error);
		}
		return reply.result;
	}

	private static SoapObject place(String code, String id, String name) {
		SoapObject p = new SoapObject();
		p.addProperty("placeCode", code);
		p.addProperty("placeID", id);
		p.addProperty("placeName", name);
		return p;
	}

	/** Holds one seat for the user (oumID) and returns the OB number. */
	public static String hold(String userId, String seat) throws Exception {
		SoapObject block = new SoapObject();
		block.addProperty("arrivalDate", DATE);
		block.addProperty("arrivalTime", "14:00");
		block.addProperty("biFromPlace", place("BLR", "1", "Bengaluru"));
		block.addProperty("biToPlace", place("MAS", "2", "Chennai"));
		block.addProperty("biWSOBNo", "0");
		block.addProperty("oumID", userId);
		block.addProperty("classID", "1");
		block.addProperty("classLayoutID", "23");
		block.addProperty("corpCode", "TNSTC");
		block.addProperty("departureTime", "07:15");
		block.addProperty("journeyDate", DATE);
		SoapObject address = new SoapObject();
		address.addProperty("email", "trips@mail.example");
		address.addProperty("mobileNo", "9876500000");
		block.addProperty("passengerAddress", address);
		SoapObject selected = new SoapObject();
		SoapObject one = new SoapObject();
		one.addProperty("mainPassenger", "Y");
		one.addProperty("passngerAge", "40");
		one.addProperty("passngerGender", "M");
		one.addProperty("passngerName", "Traveller " + seat);
		one.addProperty("passngerType", "A");
		one.addProperty("seatNo", seat);
		selected.addProperty("selectedSeat", one);
		block.addProperty("selectedSeats", selected);
		block.addProperty("serviceID", "1002");
		block.addProperty("stuID", "12");
		block.addProperty("totalPassengers", "1");
		block.addProperty("tripNo", "1");
		block.addProperty("tripType", "O");
		SoapObject container = new SoapObject();
		container.addProperty("seatBlock", block);
		Reply reply = new Reply();
		BusServerAPI_TentativeConfirmBooking.GET_OBJ_BUS_SERVER_API(reply).TentativeBookingsAsync(container);
		return ((tentativeBookingResponse) await(reply)).biWSOBNo;
	}

	/** Confirms the held booking with the gateway's status ("success" books it, else it is let go); returns the PNR. */
	public static String pay(String obNo, String gatewayStatus) throws Exception {
		SoapObject request = new SoapObject();
		request.addProperty("biWSOBNo", obNo);
		request.addProperty("tripNo", "1");
		request.addProperty("tripType", "O");
		SoapObject pg = new SoapObject();
		pg.addProperty("gatewayStatus", gatewayStatus);
		request.addProperty("pgInfo", pg);
		Reply reply = new Reply();
		BusServerApi.GET_OBJ_BUS_SERVER_API(reply).ConfirmBookingAsync(request);
		return ((confirmBkgResponse) await(reply)).pnrNo;
	}
}
