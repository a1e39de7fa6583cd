/* Stand-in server: one bus booking made through the SOAP side (TentativeBookings, ConfirmBooking), kept in Store. */
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Booking {

    public volatile String pnr = "";
    public String email = "";
    public String mobile = "";
    public String userId = "";
    public String from = "";
    public String to = "";
    /** "dd/MM/yyyy", as the app sends it. */
    public String journeyDate = "";
    /** "HH:mm". */
    public String departureTime = "";
    public String serviceId = "";
    public String corporation = "";
    public String busType = "";
    public List<String> seats = new ArrayList<>();
    public String passengers = "";
    public double fare;
    /** "TENTATIVE", "BOOKED" or "CANCELLED". */
    public volatile String status = "TENTATIVE";
}
