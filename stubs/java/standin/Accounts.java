/*
 * Stand-in server: the JSON side's state (see StandInServer). Users, coupons, reward tiers and
 * redeem plans come from stubs/data/users.json; sign-ups, point redemptions, coupon uses, payment
 * starts and feedback are what was done through the server, and the reward figures are computed
 * from them and from the SOAP side's bookings (Store.bookings).
 */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

    static final class User {
        String id;
        String email;
        String password = "";
        String fullName = "";
        String gender = "";
        String birthdayDate = "";
        String phoneNumber = "";
        String mobileNumber = "";
        String address = "";
        String city = "";
        String memberShipNo = "";
        int pointsEarned;
        int pointsRedeemed;
        double balance;
    }

    static final class Tier {
        String name;
        int from;
    }

    static final class Plan {
        String id;
        int points;
        double discount;
    }

    static final class Coupon {
        String id;
        String code;
        String title;
        String description;
        /** "FLAT" (value in rupees) or "PERCENT" (value in percent of the fare). */
        String kind;
        double value;
        double maxDiscount;
        double minFare;
        /** "yyyy-MM-dd", both days included. */
        String validFrom;
        String validity;
    }

    /** What the app confirmed for one booking (by its OB number) before paying. */
    static final class Redemption {
        String obNo;
        String userId;
        String couponCode;
        double couponDiscount;
        int gainedPoints;
        String planId;
        int redeemedPoints;
    }

    static final class Reward {
        String tierStatus;
        int totalPointsEarned;
        int redeemedPoints;
        int availablePoints;
        double valueOfPoints;
        int pointsToNextTier;
        String memberShipNo;
        double balance;
    }

    private static final class Data {
        double pointsPerHundredRupees;
        double rupeesPerPoint;
        List<Tier> tiers = new ArrayList<>();
        List<Plan> redeemPlans = new ArrayList<>();
        String paytmMerchantKey = "";
        String walletKey = "";
        List<User> users = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
    }

    private final Data data;
    private final List<Booking> bookings;
    private final Map<String, Redemption> redemptions = new LinkedHashMap<>();
    final List<Map<String, String>> payments = new ArrayList<>();
    final List<Map<String, String>> feedback = new ArrayList<>();

    private Accounts(Data data, List<Booking> bookings) {
        this.data = data;
        this.bookings = bookings;
    }

    static Accounts load(Path file, List<Booking> bookings) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Accounts(new Gson().fromJson(in, Data.class), bookings);
        }
    }

    String paytmMerchantKey() {
        return data.paytmMerchantKey;
    }

    String walletKey() {
        return data.walletKey;
    }

    synchronized User user(String id) {
        for (User u : data.users) {
            if (u.id.equals(id == null ? "" : id.trim())) {
                return u;
            }
        }
        return null;
    }

    /** The user whose e-mail is userName and whose password matches, else null. */
    synchronized User login(String userName, String password) {
        String name = userName == null ? "" : userName.trim();
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(name) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    synchronized User byEmail(String email) {
        for (User u : data.users) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    /** Signs up a user who came through Facebook or Google: no password, a new id and membership number. */
    synchronized User signUp(String email, String name) {
        int last = 100;
        for (User u : data.users) {
            last = Math.max(last, Integer.parseInt(u.id));
        }
        User u = new User();
        u.id = Integer.toString(last + 1);
        u.email = email.trim();
        u.fullName = name == null ? "" : name.trim();
        u.memberShipNo = String.format("MNX%06d", last + 1);
        data.users.add(u);
        return u;
    }

    /**
     * Signs up a user from the app's registration form, who then logs in with the e-mail or mobile
     * number and the password. Returns null when accepted, else the reason it was refused.
     */
    synchronized String register(String email, String name, String mobile, String password) {
        if (byEmail(email) != null) {
            return "This e-mail is already registered.";
        }
        for (User u : data.users) {
            if (!mobile.trim().isEmpty() && u.mobileNumber.equals(mobile.trim())) {
                return "This mobile number is already registered.";
            }
        }
        User u = signUp(email, name);
        u.mobileNumber = mobile.trim();
        u.password = password;
        return null;
    }

    /** Coupons valid on the given day, in data order. */
    synchronized List<Coupon> offers(LocalDate day) {
        List<Coupon> valid = new ArrayList<>();
        for (Coupon c : data.coupons) {
            if (validOn(c, day)) {
                valid.add(c);
            }
        }
        return valid;
    }

    static boolean validOn(Coupon c, LocalDate day) {
        return !day.isBefore(LocalDate.parse(c.validFrom)) && !day.isAfter(LocalDate.parse(c.validity));
    }

    synchronized Coupon coupon(String code) {
        for (Coupon c : data.coupons) {
            if (c.code.equalsIgnoreCase(code == null ? "" : code.trim())) {
                return c;
            }
        }
        return null;
    }

    /** The coupon's discount on one trip's fare, or -1 when the fare is below the coupon's minimum. */
    static double discount(Coupon c, double fare) {
        if (fare < c.minFare) {
            return -1;
        }
        double off = "PERCENT".equalsIgnoreCase(c.kind) ? Math.round(fare * c.value) / 100.0 : c.value;
        return Math.min(Math.min(off, c.maxDiscount), fare);
    }

    int gainedPoints(double fare) {
        return (int) Math.floor(fare * data.pointsPerHundredRupees / 100);
    }

    /** The largest plan that the points pay for and whose discount the fare covers, or null. */
    synchronized Plan bestPlan(int available, double fare) {
        Plan best = null;
        for (Plan p : data.redeemPlans) {
            if (p.points <= available && p.discount <= fare && (best == null || p.points > best.points)) {
                best = p;
            }
        }
        return best;
    }

    synchronized Plan plan(String id) {
        for (Plan p : data.redeemPlans) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    List<Booking> bookingsOf(String obNo) {
        List<Booking> legs = new ArrayList<>();
        for (Booking b : bookings) {
            if (!b.obNo.isEmpty() && b.obNo.equals(obNo == null ? "" : obNo.trim())) {
                legs.add(b);
            }
        }
        return legs;
    }

    private boolean anyLeg(String obNo, String status) {
        for (Booking b : bookingsOf(obNo)) {
            if (status.equals(b.status)) {
                return true;
            }
        }
        return false;
    }

    /** Points and wallet figures: the data file's start, the points of paid trips, the redemptions not cancelled. */
    synchronized Reward reward(User u) {
        return reward(u, null);
    }

    private Reward reward(User u, String leaveOutObNo) {
        Reward r = new Reward();
        r.totalPointsEarned = u.pointsEarned;
        r.redeemedPoints = u.pointsRedeemed;
        r.balance = u.balance;
        for (Redemption d : redemptions.values()) {
            if (!d.userId.equals(u.id) || d.obNo.equals(leaveOutObNo)) {
                continue;
            }
            if (anyLeg(d.obNo, "BOOKED")) {
                r.totalPointsEarned += d.gainedPoints;
                r.balance += d.couponDiscount;
            }
            if (anyLeg(d.obNo, "BOOKED") || anyLeg(d.obNo, "TENTATIVE")) {
                r.redeemedPoints += d.redeemedPoints;
            }
        }
        r.availablePoints = r.totalPointsEarned - r.redeemedPoints;
        r.valueOfPoints = r.availablePoints * data.rupeesPerPoint;
        r.memberShipNo = u.memberShipNo;
        r.tierStatus = "";
        r.pointsToNextTier = 0;
        for (Tier t : data.tiers) {
            if (t.from <= r.totalPointsEarned) {
                r.tierStatus = t.name;
            } else if (r.pointsToNextTier == 0 || t.from - r.totalPointsEarned < r.pointsToNextTier) {
                r.pointsToNextTier = t.from - r.totalPointsEarned;
            }
        }
        return r;
    }

    /**
     * Records what the app confirmed for a booking before payment, replacing an earlier
     * confirmation of the same booking. Returns null when accepted, else the reason it was refused.
     */
    synchronized String confirm(Redemption d) {
        List<Booking> legs = bookingsOf(d.obNo);
        if (legs.isEmpty()) {
            return "No booking has the OB number " + d.obNo + ".";
        }
        if (!anyLeg(d.obNo, "TENTATIVE")) {
            return "The booking " + d.obNo + " is no longer open.";
        }
        d.userId = legs.get(0).userId;
        User u = user(d.userId);
        if (d.couponCode != null && !d.couponCode.trim().isEmpty() && coupon(d.couponCode) == null) {
            return "Unknown coupon " + d.couponCode + ".";
        }
        if (d.redeemedPoints > 0) {
            Plan p = plan(d.planId);
            if (p == null || p.points != d.redeemedPoints) {
                return "Unknown redeem plan.";
            }
            if (u == null || reward(u, d.obNo).availablePoints < d.redeemedPoints) {
                return "You do not have sufficient points to redeem";
            }
        }
        if (u == null) {
            // a guest's booking: nothing to credit or debit
            d.gainedPoints = 0;
            d.couponDiscount = 0;
        }
        redemptions.put(d.obNo, d);
        return null;
    }
}
