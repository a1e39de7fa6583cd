/* Stand-in server's state: what it read from stubs/data and what was done through it (see StandInServer). */
package standin;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class Store {

    final Path dataDir;

    /** Every bus booking made through the SOAP side, tentative ones included; read by JsonSide too. */
    final List<Booking> bookings = new CopyOnWriteArrayList<>();

    Store(Path dataDir) {
        this.dataDir = dataDir;
    }
}
