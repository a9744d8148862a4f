// Stand-in for the byte class table of a UTF-8 scan, under the name the code uses: for each lead
// byte, how many continuation bytes follow it (-1: it cannot start a character).
package unnamed;

/** Byte class tables of charset scans. */
public final class ScanModels {
    public static final int[] UTF8_MODEL = new int[256];

    static {
        for (int b = 0; b < 256; b++) {
            UTF8_MODEL[b] = b < 0x80 ? 0 : b < 0xC2 ? -1 : b < 0xE0 ? 1 : b < 0xF0 ? 2 : b < 0xF5 ? 3 : -1;
        }
    }

    private ScanModels() {
    }
}
