/* Stand-in server's state: what it read from stubs/data and what was done through it (see StandInServer). */
package standin;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

final class Store {

    final Path dataDir;

    /** Every bus booking made through the SOAP side, tentative ones included; read by JsonSide too. */
    final List<Booking> bookings = new CopyOnWriteArrayList<>();

    /** The bus network of stubs/data/bus.json. */
    final Bus bus;

    final AtomicLong nextObNo = new AtomicLong(500001);
    final AtomicLong nextPnr = new AtomicLong(7300001);
    final AtomicLong nextCancellationRef = new AtomicLong(90001);

    Store(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        try (Reader in = Files.newBufferedReader(dataDir.resolve("bus.json"), StandardCharsets.UTF_8)) {
            this.bus = new Gson().fromJson(in, Bus.class);
        }
    }

    /** Seats of a service on a journey date ("dd/MM/yyyy") held by a tentative or a confirmed booking. */
    Set<String> takenSeats(String serviceId, String journeyDate) {
        Set<String> taken = new HashSet<>();
        for (Booking b : bookings) {
            if (!"CANCELLED".equals(b.status) && b.serviceId.equals(serviceId) && b.journeyDate.equals(journeyDate)) {
                taken.addAll(b.seats);
            }
        }
        return taken;
    }

    /** bus.json */
    static final class Bus {
        List<Place> places = new ArrayList<>();
        List<Corporation> corporations = new ArrayList<>();
        List<Layout> layouts = new ArrayList<>();
        List<Service> services = new ArrayList<>();

        Place place(String id) {
            return find(places, p -> p.placeID, id);
        }

        Corporation corporation(String code) {
            return find(corporations, c -> c.corpCode, code);
        }

        Layout layout(String id) {
            return find(layouts, l -> l.classLayoutID, id);
        }

        Service service(String id) {
            return find(services, s -> s.serviceID, id);
        }

        /** The first item whose key is the given one, else null. */
        private static <T> T find(List<T> items, Function<T, String> key, String wanted) {
            for (T item : items) {
                if (key.apply(item).equals(wanted)) {
                    return item;
                }
            }
            return null;
        }
    }

    static final class Place {
        String placeID;
        String placeCode;
        String placeName;
    }

    static final class Corporation {
        String corpCode;
        String name;
        String stuID;
        /** From the most hours before departure down: the percentage kept when cancelled that early. */
        List<CancellationRule> cancellation = new ArrayList<>();
    }

    static final class CancellationRule {
        int hoursBefore;
        int percent;
    }

    /** Rows of seat numbers, left to right, "_" for the gangway. */
    static final class Layout {
        String classLayoutID;
        String type;
        String conductorSeat;
        List<String> ladiesSeats = new ArrayList<>();
        List<String> rows = new ArrayList<>();

        List<String> seatNos() {
            List<String> seats = new ArrayList<>();
            for (String row : rows) {
                for (String cell : row.trim().split("\\s+")) {
                    if (!cell.equals("_") && !cell.equals(conductorSeat)) {
                        seats.add(cell);
                    }
                }
            }
            return seats;
        }
    }

    static final class Service {
        String serviceID;
        String corpCode;
        /** placeIDs */
        String from;
        String to;
        String via;
        /** MON .. SUN */
        List<String> days = new ArrayList<>();
        /** "HH:mm" */
        String departureTime;
        String arrivalTime;
        int arrivalDayOffset;
        String distance;
        int fare;
        String classID;
        String className;
        String classLayoutID;
        String routeNo;
        String tripCode;
        String busID;
        String maxSeatsAllowed;
        List<Point> boarding = new ArrayList<>();
        List<Point> dropping = new ArrayList<>();

        boolean runsOn(LocalDate date) {
            return days.contains(date.getDayOfWeek().name().substring(0, 3));
        }
    }

    static final class Point {
        String pointID;
        String pointName;
        String platformNo;
        /** "HH:mm" */
        String time;
    }
}
