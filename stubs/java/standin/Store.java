/* Stand-in server's state: what it read from stubs/data and what was done through it (see StandInServer). */
package standin;

import java.nio.file.Path;

final class Store {

    final Path dataDir;

    Store(Path dataDir) {
        this.dataDir = dataDir;
    }
}
