/* Stand-in server: one bus booking made through the SOAP side (TentativeBookings, ConfirmBooking), kept in Store. */
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Booking {

    public volatile String pnr = "";
    public String email = "";
    public String mobile = "";
    /** The oumID the app sent (its user id), "" for a guest. */
    public String userId = "";
    public String from = "";
    public String to = "";
    /** "dd/MM/yyyy", as the app sends it. */
    public String journeyDate = "";
    /** "HH:mm". */
    public String departureTime = "";
    /** "HH:mm". */
    public String arrivalTime = "";
    public String serviceId = "";
    /** The bus operator's id (the app's stuID). */
    public String stuId = "";
    /** The OB number TentativeBookings gave (one per booking, shared by both legs of a round trip). */
    public String obNo = "";
    /** "1" the onward leg, "2" the return leg (same OB number). */
    public String tripNo = "1";
    /** The operator's corpCode (its logo name). */
    public String corporation = "";
    /** The class name, e.g. "Airavat Club Class (Volvo AC)". */
    public String busType = "";
    /** Seat numbers as the seat layout names them. */
    public List<String> seats = new ArrayList<>();
    /** Passenger names, comma-separated, in seat order. */
    public String passengers = "";
    /** Fare of all the seats, in rupees. */
    public double fare;
    /** "TENTATIVE" (seats held), "BOOKED" (paid, has a PNR) or "CANCELLED" (seats freed). */
    public volatile String status = "TENTATIVE";
}
