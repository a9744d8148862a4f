// Stand-in for the continuation byte ranges of a UTF-8 scan, under the name the code uses: the
// lowest and highest byte that may continue a character.
package unnamed;

/** Continuation ranges of charset scans. */
public final class ScanTables {
    public static final int[] UTF8_STATES = {0x80, 0xBF};

    private ScanTables() {
    }
}
