/*
 * Stand-in server: the app's own JSON service (see StandInServer). Each endpoint reads the fields
 * that the app sends and answers the fields that it reads, computed from stubs/data/users.json
 * (Accounts) and the bookings made through the SOAP side (Store.bookings). Refusals are answered
 * with HTTP 200 and the app's own refusal fields (a status or message other than success).
 * Also answers the Paytm checksum call, the ticket page (/ticket) and the company wallet's form
 * (/wallet/pay), which as a payment stand-in always answers "not paid".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

final class JsonSide implements HttpHandler {

    private static final DateTimeFormatter JOURNEY = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    private final Store store;
    private final Accounts accounts;

    JsonSide(Store store) {
        this.store = store;
        try {
            this.accounts = Accounts.load(store.dataDir.resolve("users.json"), store.bookings);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            switch (path) {
                case "/api/offers":
                    send(exchange, 200, offers());
                    break;
                case "/paytm/getChecksum":
                    checksum(exchange, query(exchange.getRequestURI().getRawQuery()));
                    break;
                case "/ticket":
                    html(exchange, ticketPage(query(exchange.getRequestURI().getRawQuery())));
                    break;
                case "/wallet/pay":
                    html(exchange, walletPage(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))));
                    break;
                default:
                    JsonObject out = post(path, body(exchange));
                    if (out == null) {
                        exchange.sendResponseHeaders(404, -1);
                    } else {
                        send(exchange, 200, out);
                    }
            }
        } catch (RuntimeException e) {
            JsonObject out = new JsonObject();
            out.addProperty("message", "Bad request: " + e.getMessage());
            send(exchange, 400, out);
        } finally {
            exchange.close();
        }
    }

    private JsonObject post(String path, JsonObject in) {
        switch (path) {
            case "/api/feedback":
                return feedback(in);
            case "/api/login":
                return login(in);
            case "/api/social-login":
                return socialLogin(in);
            case "/api/reward":
                return reward(in);
            case "/api/apply-coupon":
                return applyCoupon(in);
            case "/api/earn-points":
                return earnPoints(in);
            case "/api/redeem":
                return redeem(in);
            case "/api/redeem-confirm":
                return redeemConfirm(in);
            case "/api/payment-init":
                return paymentInit(in);
            case "/api/transactions":
                return transactions(in);
            default:
                return null;
        }
    }

    private JsonObject offers() {
        JsonArray list = new JsonArray();
        for (Accounts.Coupon c : accounts.offers(LocalDate.now())) {
            JsonObject o = new JsonObject();
            o.addProperty("validity", c.validity);
            o.addProperty("title", c.title);
            o.addProperty("couponCode", c.code);
            o.addProperty("description", c.description);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("meltanexOfferDetails", list);
        return out;
    }

    /** status "1" when the ratings are 1 to 5 and there is a description, else "0". */
    private JsonObject feedback(JsonObject in) {
        boolean ok = !str(in, "feedbackDescription").trim().isEmpty();
        for (String key : new String[]{"usefullness_rating", "easyOfUse_rating", "design_rating"}) {
            double rating = number(str(in, key));
            ok &= rating >= 1 && rating <= 5;
        }
        JsonObject out = new JsonObject();
        if (ok) {
            Map<String, String> entry = new HashMap<>();
            for (String key : in.keySet()) {
                entry.put(key, str(in, key));
            }
            synchronized (accounts) {
                accounts.feedback.add(entry);
            }
        }
        out.addProperty("status", ok ? "1" : "0");
        return out;
    }

    private JsonObject login(JsonObject in) {
        Accounts.User u = accounts.login(str(in, "userName"), str(in, "password"));
        JsonObject out = new JsonObject();
        if (u == null) {
            out.addProperty("message", "Invalid email or password");
            return out;
        }
        out.addProperty("message", "Success");
        out.add("profile", profile(u));
        return out;
    }

    /** An unknown e-mail signs up; "User exists" tells the app the profile was filled in before. */
    private JsonObject socialLogin(JsonObject in) {
        String email = str(in, "emailId").trim();
        JsonObject out = new JsonObject();
        if (email.isEmpty()) {
            out.addProperty("message", "emailId is required");
            return out;
        }
        Accounts.User u = accounts.byEmail(email);
        out.addProperty("message", u != null ? "User exists" : "User created");
        if (u == null) {
            u = accounts.signUp(email, str(in, "name"));
        }
        out.add("profile", profile(u));
        return out;
    }

    private static JsonObject profile(Accounts.User u) {
        JsonObject p = new JsonObject();
        p.addProperty("id", u.id);
        p.addProperty("name", u.email);
        p.addProperty("fullName", u.fullName);
        p.addProperty("birthdayDate", u.birthdayDate);
        p.addProperty("gender", u.gender);
        p.addProperty("phoneNumber", u.phoneNumber);
        p.addProperty("mobileNumber", u.mobileNumber);
        p.addProperty("address", u.address);
        p.addProperty("city", u.city);
        return p;
    }

    private JsonObject reward(JsonObject in) {
        Accounts.User u = accounts.user(str(in, "oumId"));
        JsonObject out = new JsonObject();
        if (u == null) {
            out.addProperty("message", "Unknown user");
            return out;
        }
        Accounts.Reward r = accounts.reward(u);
        out.addProperty("tierStatus", r.tierStatus);
        out.addProperty("totalPointsEarned", Integer.toString(r.totalPointsEarned));
        out.addProperty("redeemedPoints", Integer.toString(r.redeemedPoints));
        out.addProperty("availablePoints", Integer.toString(r.availablePoints));
        out.addProperty("valueOfPoints", money(r.valueOfPoints));
        out.addProperty("pointsToNextTier", Integer.toString(r.pointsToNextTier));
        out.addProperty("biMemberShipNo", r.memberShipNo);
        out.addProperty("balance", money(r.balance));
        return out;
    }

    /** stuFare holds one fare per trip ("depart[,return]"); the coupon is tried on each. */
    private JsonObject applyCoupon(JsonObject in) {
        JsonObject out = new JsonObject();
        out.addProperty("returnStatus", "1");
        Accounts.Coupon c = accounts.coupon(str(in, "cpnCode"));
        if (c == null) {
            return refuse(out, "Invalid coupon code.");
        }
        if (!Accounts.validOn(c, LocalDate.now())) {
            return refuse(out, "This coupon has expired.");
        }
        String[] fares = str(in, "stuFare").split(",");
        double off = Accounts.discount(c, number(fares[0]));
        if (off < 0) {
            return refuse(out, "This coupon needs a fare of at least \u20B9 " + plain(c.minFare) + ".");
        }
        out.addProperty("status", "0");
        out.addProperty("cpnDetailID", c.id);
        out.addProperty("discountValue", plain(off));
        if (fares.length > 1 && "R".equalsIgnoreCase(str(in, "travelType"))) {
            double back = Accounts.discount(c, number(fares[1]));
            if (back >= 0) {
                out.addProperty("returnStatus", "0");
                out.addProperty("returnCpnDetailID", c.id);
                out.addProperty("returnDiscountValue", plain(back));
            }
        }
        return out;
    }

    private static JsonObject refuse(JsonObject out, String message) {
        out.addProperty("status", "1");
        out.addProperty("statusMsg", message);
        return out;
    }

    private JsonObject earnPoints(JsonObject in) {
        double fare = number(str(in, "fare"));
        JsonObject out = new JsonObject();
        if (Double.isNaN(fare) || fare < 0) {
            return refuse(out, "fare must be a number");
        }
        out.addProperty("gainedPoints", Integer.toString(accounts.gainedPoints(fare)));
        return out;
    }

    private JsonObject redeem(JsonObject in) {
        JsonObject out = new JsonObject();
        Accounts.User u = accounts.user(str(in, "oumID"));
        if (u == null) {
            return refuse(out, "Please log in to redeem your points.");
        }
        double fare = number(str(in, "fare"));
        Accounts.Plan p = Double.isNaN(fare) ? null : accounts.bestPlan(accounts.reward(u).availablePoints, fare);
        if (p == null) {
            return refuse(out, "You do not have sufficient points to redeem");
        }
        out.addProperty("status", "0");
        out.addProperty("loyalty_disc_amt", plain(p.discount));
        out.addProperty("redeemplanid", p.id);
        out.addProperty("redeemedpoints", Integer.toString(p.points));
        return out;
    }

    /** The coupon and points the app settled on for a booking: kept, and counted once the booking is paid. */
    private JsonObject redeemConfirm(JsonObject in) {
        Accounts.Redemption d = new Accounts.Redemption();
        d.obNo = str(in, "obNo").trim();
        d.couponCode = str(in, "couponCode").trim();
        d.couponDiscount = sum(str(in, "couponDiscountAmount"));
        d.gainedPoints = (int) sum(str(in, "gainedPoints"));
        d.planId = str(in, "redeemedPlanID").trim();
        d.redeemedPoints = (int) sum(str(in, "redeemedPoints"));
        String refused = accounts.confirm(d);
        JsonObject out = new JsonObject();
        out.addProperty("status", refused == null ? "0" : "1");
        out.addProperty("message", refused == null ? "Confirmed" : refused);
        return out;
    }

    private JsonObject paymentInit(JsonObject in) {
        String obNo = str(in, "obNo").trim();
        List<Booking> legs = accounts.bookingsOf(obNo);
        String refused = null;
        if (legs.isEmpty()) {
            refused = "No booking has the OB number " + obNo + ".";
        } else if (!"TENTATIVE".equals(legs.get(0).status)) {
            refused = "The booking " + obNo + " is no longer open.";
        } else if (!(number(str(in, "amount")) > 0)) {
            refused = "The amount must be a positive number.";
        } else if (str(in, "pgId").trim().isEmpty()) {
            refused = "No payment gateway was chosen.";
        }
        JsonObject out = new JsonObject();
        if (refused != null) {
            out.addProperty("message", refused);
            return out;
        }
        Map<String, String> payment = new HashMap<>();
        for (String key : new String[]{"obNo", "amount", "pgId", "oumId", "emailId", "mobileNo"}) {
            payment.put(key, str(in, key));
        }
        synchronized (accounts) {
            accounts.payments.add(payment);
        }
        out.addProperty("message", "success");
        return out;
    }

    /**
     * The user's paid and cancelled bus tickets. ticketStatus: "ACTIVE" (paid, not yet departed),
     * "Completed" (paid, departed) or "CANCELLED"; the request's ticketStatus "ALL" asks for all.
     */
    private JsonObject transactions(JsonObject in) {
        JsonObject out = new JsonObject();
        Accounts.User u = accounts.user(str(in, "oumId"));
        if (u == null) {
            out.addProperty("status", "1");
            out.addProperty("message", "Unknown user");
            return out;
        }
        String wanted = str(in, "ticketStatus").trim();
        JsonArray list = new JsonArray();
        for (Booking b : store.bookings) {
            if (!u.id.equals(b.userId) || "TENTATIVE".equals(b.status)) {
                continue;
            }
            String status = ticketStatus(b);
            if (!wanted.equalsIgnoreCase("ALL") && !wanted.equalsIgnoreCase(status)) {
                continue;
            }
            JsonObject t = new JsonObject();
            t.addProperty("bookingType", "Bus");
            t.addProperty("dateOfJourney", b.journeyDate);
            t.addProperty("fromPlace", b.from);
            t.addProperty("toPlace", b.to);
            t.addProperty("departTime", b.departureTime);
            t.addProperty("arrivalTime", b.arrivalTime);
            t.addProperty("serviceLogoPath", b.corporation.trim().toLowerCase() + ".gif");
            t.addProperty("fare", plain(b.fare));
            t.addProperty("passengerName", b.passengers);
            t.addProperty("seatNo", String.join(",", b.seats));
            t.addProperty("viaPlace", "");
            t.addProperty("travelName", b.busType);
            t.addProperty("pnrNo", b.pnr);
            t.addProperty("obNo", b.obNo);
            t.addProperty("stuId", b.stuId);
            t.addProperty("ticketStatus", status);
            list.add(t);
        }
        out.addProperty("status", "0");
        out.addProperty("message", "success");
        out.add("transactions", list);
        return out;
    }

    private static String ticketStatus(Booking b) {
        if ("CANCELLED".equals(b.status)) {
            return "CANCELLED";
        }
        try {
            LocalDateTime departs = LocalDateTime.parse(b.journeyDate + " " + b.departureTime, JOURNEY);
            return departs.isBefore(LocalDateTime.now()) ? "Completed" : "ACTIVE";
        } catch (RuntimeException e) {
            return "ACTIVE";
        }
    }

    /** Paytm's checksum over the order, signed with the merchant key; all four parameters are required. */
    private void checksum(HttpExchange exchange, Map<String, String> q) throws IOException {
        JsonObject out = new JsonObject();
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"orderid", "email", "mobile", "amount"}) {
            String value = q.getOrDefault(key, "").trim();
            if (value.isEmpty()) {
                out.addProperty("payt_STATUS", "0");
                out.addProperty("message", key + " is required");
                send(exchange, 400, out);
                return;
            }
            text.append(value).append('|');
        }
        text.append(accounts.paytmMerchantKey());
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            out.addProperty("CHECKSUMHASH", Base64.getEncoder().encodeToString(hash));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        out.addProperty("ORDER_ID", q.get("orderid"));
        out.addProperty("payt_STATUS", "1");
        send(exchange, 200, out);
    }

    /** Without a PNR a look-up form; with one, the ticket whose e-mail or mobile number matches. */
    private String ticketPage(Map<String, String> q) {
        String pnr = q.getOrDefault("pnr", "").trim();
        String contact = q.getOrDefault("contact", "").trim();
        StringBuilder page = new StringBuilder("<html><head><title>View ticket</title></head><body><h1>View ticket</h1>");
        if (!pnr.isEmpty()) {
            Booking found = null;
            for (Booking b : store.bookings) {
                if (b.pnr.equalsIgnoreCase(pnr) && !contact.isEmpty()
                        && (b.email.equalsIgnoreCase(contact) || b.mobile.equals(contact))) {
                    found = b;
                }
            }
            if (found == null || "TENTATIVE".equals(found.status)) {
                page.append("<p>No ticket matches that PNR and e-mail or mobile number.</p>");
            } else {
                page.append("<table>");
                row(page, "PNR", found.pnr);
                row(page, "Status", ticketStatus(found));
                row(page, "From", found.from);
                row(page, "To", found.to);
                row(page, "Journey date", found.journeyDate);
                row(page, "Departure", found.departureTime);
                row(page, "Arrival", found.arrivalTime);
                row(page, "Operator", found.corporation + " " + found.busType);
                row(page, "Seats", String.join(",", found.seats));
                row(page, "Passengers", found.passengers);
                row(page, "Fare", "\u20B9 " + money(found.fare));
                page.append("</table>");
            }
        }
        page.append("<form method='get' action='/ticket'>PNR <input name='pnr' value='").append(escape(pnr))
                .append("'/> E-mail or mobile <input name='contact' value='").append(escape(contact))
                .append("'/> <input type='submit' value='View'/></form></body></html>");
        return page.toString();
    }

    private static void row(StringBuilder page, String label, String value) {
        page.append("<tr><th>").append(label).append("</th><td>").append(escape(value)).append("</td></tr>");
    }

    /**
     * The wallet's answer page: a form named myform whose encryption field holds
     * "status|TransactionMsg|msg|trnsID|BIRefnumber|totalAmount|discount", encrypted as the app
     * encrypts its request. As a payment stand-in it never takes the money: status "1".
     */
    private String walletPage(Map<String, String> form) {
        String answer;
        try {
            String[] request = crypt(Cipher.DECRYPT_MODE, form.getOrDefault("encryption", "")).split("\\|");
            answer = "1|Not paid|The wallet stand-in takes no payments|0|" + request[4] + "|" + request[5] + "|0";
        } catch (RuntimeException | GeneralSecurityException e) {
            answer = "1|Invalid request|The wallet request could not be read|0|0|0|0";
        }
        String value;
        try {
            value = crypt(Cipher.ENCRYPT_MODE, answer);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return "<html><head><title>Wallet</title></head><body><form name=\"myform\" method=\"post\">"
                + "<input type=\"hidden\" name=\"encryption\" value=\"" + value + "\"></form></body></html>";
    }

    /** PBEWithMD5AndDES, salt of eight zero bytes, 19 iterations, Base64 text: the app's wallet scheme. */
    private String crypt(int mode, String text) throws GeneralSecurityException {
        byte[] salt = new byte[8];
        Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
        cipher.init(mode, SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                .generateSecret(new PBEKeySpec(accounts.walletKey().toCharArray(), salt, 19)),
                new PBEParameterSpec(salt, 19));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    // ---- plumbing ----

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The sum of a comma-joined list of numbers ("120,80" for a round trip); blanks count as 0. */
    private static double sum(String text) {
        double total = 0;
        for (String part : text.split(",")) {
            if (!part.trim().isEmpty()) {
                total += Double.parseDouble(part.trim());
            }
        }
        return total;
    }

    /** 50.0 as "50", 45.5 as "45.5". */
    private static String plain(double value) {
        return value == Math.rint(value) ? Long.toString((long) value) : Double.toString(value);
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, JsonObject out) throws IOException {
        write(exchange, status, "application/json; charset=utf-8", out.toString());
    }

    private static void html(HttpExchange exchange, String page) throws IOException {
        write(exchange, 200, "text/html; charset=utf-8", page);
    }

    private static void write(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
