/*
 * Stand-in server, SOAP side (not the real bus-reservation service): answers the operations the app
 * posts to StaticUtils.SOAP_API_URL (body element com:<Operation> holding arg0) from stubs/data/bus.json
 * and the bookings made through it (Store.bookings). Replies are <OperationResponse><return>...</return>,
 * lists in the shape each bean of com.meltanex.bus.srvapi reads; wsResponse.statusCode "0" = done,
 * "1" = refused (message says why). Empty values are left out. Dates are "dd/MM/yyyy", times "HH:mm"
 * (boarding and drop points: "hh:mm AM/PM").
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

final class SoapSide implements HttpHandler {

    static final String SEAT_TAKEN = "Error Happened in Seat Blocking.Seat(s) selected earlier is already booked. Please select another.";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter TIME_12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    private final Store store;

    SoapSide(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("Only POST is answered here");
            }
            Element operation = operation(exchange.getRequestBody());
            In arg0 = new In(operation).child("arg0");
            String name = operation.getLocalName();
            body = envelope("<ns2:" + name + "Response xmlns:ns2=\"com.meltanex.webservices\">" + answer(name, arg0).xml()
                    + "</ns2:" + name + "Response>");
        } catch (Exception e) {
            status = 500;
            body = envelope("<S:Fault><faultcode>S:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></S:Fault>");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Element operation(InputStream request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request.readAllBytes())).getDocumentElement();
        Element body = new In(envelope).child("Body").element;
        Element operation = body == null ? null : new In(body).first();
        if (operation == null) {
            throw new IllegalArgumentException("No operation in the SOAP body");
        }
        return operation;
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
                + content + "</S:Body></S:Envelope>";
    }

    private Out answer(String operation, In in) {
        switch (operation) {
            case "GetPlaceList":
                return placeList();
            case "GetAvailableServicesForAndroid":
                return availableServices(in);
            case "GetBoardingPoints":
                return boardingPoints(in);
            case "GetSeatLayout":
                return seatLayout(in);
            case "TentativeBookings":
                return tentativeBooking(in.child("seatBlock"));
            case "ConfirmBooking":
                return confirmBooking(in);
            case "GetTicketDetails":
                return ticketDetails(in);
            case "GetDetailsForCancellation":
                return cancellation(in, false);
            case "FullCancellation":
                return cancellation(in, true);
            default:
                throw new IllegalArgumentException("Unknown operation " + operation);
        }
    }

    // ---- operations ------------------------------------------------------------------------------

    private Out placeList() {
        Out ret = new Out("return");
        for (Store.Place p : store.bus.places) {
            ret.add(place("place", p));
        }
        return ret;
    }

    /** The services between two places that run on the date and have not left yet. */
    private Out availableServices(In in) {
        Out ret = new Out("return");
        Store.Place from = findPlace(in.child("biFromPlace"));
        Store.Place to = findPlace(in.child("biToPlace"));
        LocalDate date = date(in.text("journeyDate"));
        if (from == null || to == null) {
            return ret.add(wsResponse("1", "Unknown place"));
        }
        if (date == null) {
            return ret.add(wsResponse("1", "Invalid journey date " + in.text("journeyDate")));
        }
        List<Store.Service> found = new ArrayList<>();
        for (Store.Service s : store.bus.services) {
            if (s.from.equals(from.placeID) && s.to.equals(to.placeID) && s.runsOn(date) && !departed(s, date)) {
                found.add(s);
            }
        }
        if (found.isEmpty()) {
            return ret.add(wsResponse("1", "No service is available from " + from.placeName + " to " + to.placeName
                    + " on " + DATE.format(date)));
        }
        found.sort(Comparator.comparing(s -> s.departureTime));
        Out services = new Out("services");
        for (Store.Service s : found) {
            services.add(service("service", s, date));
        }
        return ret.add(services).add(wsResponse("0", "Success"));
    }

    private Out boardingPoints(In in) {
        Out ret = new Out("return");
        Store.Service s = store.bus.service(in.text("serviceID"));
        LocalDate date = date(in.text("journeyDate"));
        if (s == null || date == null || !s.runsOn(date)) {
            return ret.add(wsResponse("1", "The service " + in.text("serviceID") + " does not run on " + in.text("journeyDate")));
        }
        for (Store.Point p : s.boarding) {
            ret.add(point(p, "BOARDING POINT"));
        }
        for (Store.Point p : s.dropping) {
            ret.add(point(p, "DROPOFF POINT"));
        }
        return ret.add(place("stuFromPlace", store.bus.place(s.from))).add(place("stuToPlace", store.bus.place(s.to)))
                .add(wsResponse("0", "Success"));
    }

    /** Every seat of the bus with its position, fare, quota and whether it is taken on that date. */
    private Out seatLayout(In in) {
        Out ret = new Out("return");
        Store.Service s = store.bus.service(in.text("serviceID"));
        LocalDate date = date(in.text("journeyDate"));
        if (s == null || date == null || !s.runsOn(date)) {
            return ret.add(wsResponse("1", "The service " + in.text("serviceID") + " does not run on " + in.text("journeyDate")));
        }
        Store.Layout layout = store.bus.layout(s.classLayoutID);
        Set<String> taken = store.takenSeats(s.serviceID, DATE.format(date));
        List<String> available = new ArrayList<>();
        List<String> booked = new ArrayList<>();
        List<String> ladiesAvailable = new ArrayList<>();
        List<String> ladiesBooked = new ArrayList<>();
        Out seats = new Out("seatDetails");
        int maxCol = 0;
        for (int r = 0; r < layout.rows.size(); r++) {
            String[] cells = layout.rows.get(r).trim().split("\\s+");
            maxCol = Math.max(maxCol, cells.length);
            for (int c = 0; c < cells.length; c++) {
                String no = cells[c];
                if (no.equals("_") || no.equals(layout.conductorSeat)) {
                    continue;
                }
                boolean isTaken = taken.contains(no);
                boolean ladies = layout.ladiesSeats.contains(no);
                (isTaken ? booked : available).add(no);
                if (ladies) {
                    (isTaken ? ladiesBooked : ladiesAvailable).add(no);
                }
                seats.add(new Out("seat").add("column", String.valueOf(c + 1)).add("fare", String.valueOf(s.fare))
                        .add("quota", ladies ? "LADIES" : "GENERAL").add("row", String.valueOf(r + 1)).add("seatNo", no)
                        .add("seatStatus", isTaken ? "BOOKED" : "AVAILABLE").add("type", layout.type));
            }
        }
        return ret.add("availableSeatNos", String.join(",", available)).add("bookedSeatNos", String.join(",", booked))
                .add("conductorSeatNo", layout.conductorSeat).add("ladiesAvailableSeatNos", String.join(",", ladiesAvailable))
                .add("ladiesBookedSeatNos", String.join(",", ladiesBooked)).add("maxColCount", String.valueOf(maxCol))
                .add("maxRowCount", String.valueOf(layout.rows.size())).add(seats).add(service("service", s, date))
                .add(place("stuFromPlace", store.bus.place(s.from))).add(place("stuToPlace", store.bus.place(s.to)))
                .add("totalSeats", String.valueOf(available.size() + booked.size())).add(wsResponse("0", "Success"));
    }

    /**
     * Holds the selected seats of one leg. The first leg (biWSOBNo "0") gets a new OB number, the
     * return leg comes with it; a leg sent again under the same OB number replaces its earlier hold.
     */
    private Out tentativeBooking(In block) {
        Out ret = new Out("return");
        Store.Service s = store.bus.service(block.text("serviceID"));
        LocalDate date = date(block.text("journeyDate"));
        if (s == null || date == null || !s.runsOn(date) || departed(s, date)) {
            return ret.add(wsResponse("1", "The service " + block.text("serviceID") + " is not available on " + block.text("journeyDate")));
        }
        Store.Layout layout = store.bus.layout(s.classLayoutID);
        List<String> seats = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (In seat : block.child("selectedSeats").children()) {
            String no = seat.text("seatNo").trim();
            if (no.isEmpty() || !layout.seatNos().contains(no) || seats.contains(no)) {
                return ret.add(wsResponse("1", "Invalid seat number " + no));
            }
            seats.add(no);
            if ("Y".equalsIgnoreCase(seat.text("mainPassenger"))) {
                names.add(0, seat.text("passngerName"));
            } else {
                names.add(seat.text("passngerName"));
            }
        }
        if (seats.isEmpty()) {
            return ret.add(wsResponse("1", "No seat was selected"));
        }
        if (seats.size() > Integer.parseInt(s.maxSeatsAllowed)) {
            return ret.add(wsResponse("1", "At most " + s.maxSeatsAllowed + " seats can be booked at a time"));
        }
        String obNo = block.text("biWSOBNo").trim();
        String tripNo = block.text("tripNo").trim().isEmpty() ? "1" : block.text("tripNo").trim();
        Booking b = new Booking();
        synchronized (store) {
            if (obNo.isEmpty() || obNo.equals("0")) {
                obNo = String.valueOf(store.nextObNo.getAndIncrement());
            } else if (legs(obNo).isEmpty()) {
                return ret.add(wsResponse("1", "No booking has the OB number " + obNo));
            }
            for (Booking earlier : legs(obNo)) {
                if (!"TENTATIVE".equals(earlier.status)) {
                    return ret.add(wsResponse("1", "The booking " + obNo + " is already " + earlier.status.toLowerCase(Locale.US)));
                }
                if (earlier.tripNo.equals(tripNo)) {
                    store.bookings.remove(earlier);
                }
            }
            Set<String> taken = store.takenSeats(s.serviceID, DATE.format(date));
            for (String no : seats) {
                if (taken.contains(no)) {
                    return ret.add(wsResponse("1", SEAT_TAKEN));
                }
            }
            In address = block.child("passengerAddress");
            b.obNo = obNo;
            b.tripNo = tripNo;
            b.email = address.text("email").trim();
            b.mobile = address.text("mobileNo").trim();
            b.userId = block.text("oumID").trim();
            b.from = store.bus.place(s.from).placeName;
            b.to = store.bus.place(s.to).placeName;
            b.journeyDate = DATE.format(date);
            b.departureTime = s.departureTime;
            b.arrivalTime = s.arrivalTime;
            b.serviceId = s.serviceID;
            b.stuId = store.bus.corporation(s.corpCode).stuID;
            b.corporation = s.corpCode;
            b.busType = s.className;
            b.seats = seats;
            b.passengers = String.join(",", names);
            b.fare = (double) s.fare * seats.size();
            b.status = "TENTATIVE";
            store.bookings.add(b);
        }
        Out seatBlock = block.copy("seatBlock").set("biWSOBNo", obNo).set("corpCode", s.corpCode).set("stuID", b.stuId)
                .set("seatBlockStatus", "BLOCKED").set("seatBlockMessage", "Seat(s) " + String.join(",", seats) + " blocked")
                .set("stuWSRefNo", b.stuId + "-" + obNo + "-" + tripNo).set("tripNo", tripNo);
        Out ids = new Out("seatBlockIDs");
        for (String no : seats) {
            ids.add("string", obNo + "-" + no);
        }
        seatBlock.set(ids);
        return ret.add("biFinalFare", money(b.fare)).add("biTotalDiscount", "0").add("biTotalLevy", "0").add("biWSOBNo", obNo)
                .add(seatBlock).add(wsResponse("0", "Seat(s) blocked"));
    }

    /** Books the held legs of an OB number when the payment went through, else lets the seats go. */
    private Out confirmBooking(In in) {
        Out ret = new Out("return");
        String obNo = in.text("biWSOBNo").trim();
        String pnrs;
        synchronized (store) {
            List<Booking> legs = legs(obNo);
            legs.removeIf(b -> "CANCELLED".equals(b.status));
            if (legs.isEmpty()) {
                return ret.add(wsResponse("1", "No blocked seats have the OB number " + obNo));
            }
            if (!"success".equalsIgnoreCase(in.child("pgInfo").text("gatewayStatus").trim())) {
                for (Booking b : legs) {
                    if ("TENTATIVE".equals(b.status)) {
                        b.status = "CANCELLED";
                    }
                }
                return ret.add(wsResponse("1", "The payment did not go through; the booking " + obNo + " is not confirmed"));
            }
            legs.sort(Comparator.comparing(b -> b.tripNo));
            List<String> numbers = new ArrayList<>();
            for (Booking b : legs) {
                if ("TENTATIVE".equals(b.status)) {
                    b.pnr = "MX" + store.nextPnr.getAndIncrement();
                    b.status = "BOOKED";
                }
                numbers.add(b.pnr);
            }
            pnrs = String.join(",", numbers);
        }
        return ret.add("pnrNo", pnrs).add(wsResponse("0", "Booking confirmed"));
    }

    /** A booked (or cancelled) ticket by its PNR, when the e-mail or the mobile number it was booked with matches. */
    private Out ticketDetails(In in) {
        Out ret = new Out("return");
        Booking b = ticket(in.text("pnrNo"));
        if (b == null || !(b.email.equalsIgnoreCase(in.text("emailID").trim()) || sameMobile(b.mobile, in.text("mobileNo")))) {
            return ret.add(wsResponse("1", "No ticket matches the PNR " + in.text("pnrNo").trim() + " with that e-mail or mobile number"));
        }
        Store.Corporation corp = store.bus.corporation(b.corporation);
        boolean cancelled = "CANCELLED".equals(b.status);
        String seats = String.join(",", b.seats);
        Out txn = new Out("txnDetail").add("biFinalFare", money(b.fare)).add("biFromPlaceName", b.from).add("biToPlaceName", b.to)
                .add("biTotalDiscount", "0").add("biTotalLevy", "0").add("biWSOBNo", b.obNo)
                .add("fullCancelStatus", cancelled ? "Y" : "N").add("journeyDate", b.journeyDate).add("partialCancelStatus", "N")
                .add("passengerName", b.passengers.split(",")[0]).add("pnrNo", b.pnr).add("seatNosToDisplay", seats)
                .add("seatNumbersString", seats).add("serviceID", b.serviceId).add("stuID", b.stuId).add("stuName", corp.name)
                .add("totalNumberOfSeats", String.valueOf(b.seats.size())).add("totalPassengers", String.valueOf(b.seats.size()))
                .add("tripType", legs(b.obNo).size() > 1 ? "R" : "O").add("txnStatus", b.status).add("txnType", "BOOKING")
                .add("wsServiceProviderID", b.stuId).add("wsServiceProviderName", corp.name);
        return ret.add(new Out("txnDetails").add(txn)).add(wsResponse("0", "Success"));
    }

    /**
     * What cancelling a whole ticket now costs (the corporation's percentage for the hours left before
     * departure) and, for FullCancellation, the cancellation itself, which frees the seats.
     */
    private Out cancellation(In in, boolean cancel) {
        Out ret = new Out("return");
        String pnr = in.text("pnrNo").trim();
        String obNo = in.text("biWSOBNo").trim();
        synchronized (store) {
            Booking b = ticket(pnr);
            String refused = null;
            if (b == null || (!obNo.isEmpty() && !obNo.equals(b.obNo))) {
                refused = "No ticket has the PNR " + pnr;
            } else if ("CANCELLED".equals(b.status)) {
                refused = "The ticket " + pnr + " is already cancelled";
            } else if (!"F".equalsIgnoreCase(in.text("cancelType").trim())) {
                refused = "Only a full cancellation is possible";
            }
            Store.CancellationRule rule = null;
            if (refused == null) {
                LocalDateTime departs = LocalDateTime.of(LocalDate.parse(b.journeyDate, DATE), LocalTime.parse(b.departureTime, TIME));
                long hoursLeft = Duration.between(LocalDateTime.now(), departs).toMinutes() / 60;
                if (!departs.isAfter(LocalDateTime.now())) {
                    refused = "The bus has left; the ticket " + pnr + " can no longer be cancelled";
                } else {
                    for (Store.CancellationRule r : store.bus.corporation(b.corporation).cancellation) {
                        if (hoursLeft >= r.hoursBefore && (rule == null || r.hoursBefore > rule.hoursBefore)) {
                            rule = r;
                        }
                    }
                }
            }
            if (refused != null) {
                if (cancel) {
                    return ret.add("status", "1").add("statusMessage", refused).add(wsResponse("1", refused));
                }
                return ret.add(new Out("cancellationDetails").add("status", "1").add("statusMessage", refused))
                        .add(wsResponse("1", refused));
            }
            double fee = Math.round(b.fare * rule.percent) / 100.0;
            String message = rule.percent + "% of the fare is kept for cancelling " + rule.hoursBefore + " or more hours before departure";
            if (cancel) {
                b.status = "CANCELLED";
                return ret.add("cancellationFee", money(fee)).add("cancellationRefNo", "CN" + store.nextCancellationRef.getAndIncrement())
                        .add("refundAmount", money(b.fare - fee)).add("status", "CANCELLED")
                        .add("statusMessage", "Ticket " + pnr + " cancelled").add(wsResponse("0", "Ticket cancelled"));
            }
            return ret.add(new Out("cancellationDetails").add("biRefundDiscount", "0").add("biRefundLevy", "0")
                    .add("cancellationFee", money(fee)).add("cancellationFeeType", rule.percent + "%")
                    .add("refundAmount", money(b.fare - fee)).add("status", "0").add("statusMessage", message))
                    .add(wsResponse("0", "Success"));
        }
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private List<Booking> legs(String obNo) {
        List<Booking> legs = new ArrayList<>();
        for (Booking b : store.bookings) {
            if (b.obNo.equals(obNo)) {
                legs.add(b);
            }
        }
        return legs;
    }

    private Booking ticket(String pnr) {
        for (Booking b : store.bookings) {
            if (!b.pnr.isEmpty() && b.pnr.equalsIgnoreCase(pnr.trim())) {
                return b;
            }
        }
        return null;
    }

    private static boolean sameMobile(String booked, String given) {
        String a = booked.replaceAll("\\D", "");
        String b = given.replaceAll("\\D", "");
        return a.length() >= 10 && b.length() >= 10 && a.substring(a.length() - 10).equals(b.substring(b.length() - 10));
    }

    private Store.Place findPlace(In place) {
        Store.Place p = store.bus.place(place.text("placeID").trim());
        if (p == null) {
            for (Store.Place q : store.bus.places) {
                if (q.placeCode.equalsIgnoreCase(place.text("placeCode").trim())) {
                    p = q;
                }
            }
        }
        return p;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim(), DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean departed(Store.Service s, LocalDate date) {
        return !LocalDateTime.of(date, LocalTime.parse(s.departureTime, TIME)).isAfter(LocalDateTime.now());
    }

    private Out service(String name, Store.Service s, LocalDate date) {
        Store.Place from = store.bus.place(s.from);
        Store.Place to = store.bus.place(s.to);
        LocalDateTime departs = LocalDateTime.of(date, LocalTime.parse(s.departureTime, TIME));
        LocalDateTime arrives = LocalDateTime.of(date.plusDays(s.arrivalDayOffset), LocalTime.parse(s.arrivalTime, TIME));
        long minutes = Duration.between(departs, arrives).toMinutes();
        int free = store.bus.layout(s.classLayoutID).seatNos().size() - store.takenSeats(s.serviceID, DATE.format(date)).size();
        return new Out(name).add("arrivalDate", DATE.format(arrives)).add("arrivalTime", s.arrivalTime)
                .add(place("biFromPlace", from)).add(place("biToPlace", to)).add("busID", s.busID).add("cancellationFlag", "Y")
                .add("classID", s.classID).add("classLayoutID", s.classLayoutID).add("className", s.className)
                .add("corpCode", s.corpCode).add("departureDate", DATE.format(date)).add("departureTime", s.departureTime)
                .add("destination", to.placeName).add("distance", s.distance).add("endPoint", to.placeName)
                .add("fare", String.valueOf(s.fare)).add("journeyDate", DATE.format(date))
                .add("journeyHours", String.format(Locale.US, "%d:%02d Hrs", minutes / 60, minutes % 60))
                .add("maxSeatsAllowed", s.maxSeatsAllowed).add("origin", from.placeName).add("refundStatus", "Y")
                .add("routeNo", s.routeNo).add("seatStatus", free > 0 ? "AVAILABLE" : "FULL")
                .add("seatsAvailable", String.valueOf(free)).add("serviceID", s.serviceID).add("startPoint", from.placeName)
                .add("stuID", store.bus.corporation(s.corpCode).stuID).add("tripCode", s.tripCode).add("viaPlaces", s.via);
    }

    private static Out place(String name, Store.Place p) {
        return new Out(name).add("placeCode", p.placeCode).add("placeID", p.placeID).add("placeName", p.placeName);
    }

    private static Out point(Store.Point p, String type) {
        return new Out("boardingPoints").add("platformNo", p.platformNo).add("pointID", p.pointID).add("pointName", p.pointName)
                .add("time", TIME_12.format(LocalTime.parse(p.time, TIME))).add("type", type);
    }

    private static Out wsResponse(String statusCode, String message) {
        return new Out("wsResponse").add("message", message).add("statusCode", statusCode);
    }

    /** Whole rupees without decimals, else two decimals. */
    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format(Locale.US, "%.2f", amount);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An element of the request, by local names; a missing or nil element reads as empty. */
    private static final class In {
        final Element element;

        In(Element element) {
            this.element = element;
        }

        boolean nil() {
            if (element == null) {
                return true;
            }
            for (int i = 0; i < element.getAttributes().getLength(); i++) {
                Node a = element.getAttributes().item(i);
                String name = a.getLocalName() == null ? a.getNodeName() : a.getLocalName();
                if ((name.equals("nil") || name.equals("null")) && (a.getNodeValue().equals("true") || a.getNodeValue().equals("1"))) {
                    return true;
                }
            }
            return false;
        }

        List<In> children() {
            List<In> list = new ArrayList<>();
            if (element != null) {
                for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) {
                        list.add(new In((Element) n));
                    }
                }
            }
            return list;
        }

        Element first() {
            List<In> kids = children();
            return kids.isEmpty() ? null : kids.get(0).element;
        }

        In child(String name) {
            for (In c : children()) {
                if (name.equals(c.element.getLocalName())) {
                    return c;
                }
            }
            return new In(null);
        }

        String text(String name) {
            In c = child(name);
            return c.nil() ? "" : c.element.getTextContent();
        }

        /** The element again for a reply, nil elements left out. */
        Out copy(String name) {
            Out out = new Out(name);
            List<In> kids = children();
            if (kids.isEmpty()) {
                out.text = element.getTextContent();
            }
            for (In c : kids) {
                if (!c.nil()) {
                    out.kids.add(c.copy(c.element.getLocalName()));
                }
            }
            return out;
        }
    }

    /** An element of the reply: text, or child elements. */
    private static final class Out {
        final String name;
        String text;
        final List<Out> kids = new ArrayList<>();

        Out(String name) {
            this.name = name;
        }

        Out add(Out child) {
            kids.add(child);
            return this;
        }

        /** Leaves out an empty value: the app reads a missing one and an empty one alike. */
        Out add(String name, String value) {
            if (value != null && !value.isEmpty()) {
                Out child = new Out(name);
                child.text = value;
                kids.add(child);
            }
            return this;
        }

        Out set(Out child) {
            kids.removeIf(k -> k.name.equals(child.name));
            return add(child);
        }

        Out set(String name, String value) {
            kids.removeIf(k -> k.name.equals(name));
            return add(name, value);
        }

        String xml() {
            StringBuilder sb = new StringBuilder();
            write(sb);
            return sb.toString();
        }

        private void write(StringBuilder sb) {
            if (kids.isEmpty() && (text == null || text.isEmpty())) {
                return;
            }
            sb.append('<').append(name).append('>');
            if (kids.isEmpty()) {
                sb.append(escape(text));
            }
            for (Out k : kids) {
                k.write(sb);
            }
            sb.append("</").append(name).append('>');
        }
    }
}
