// Stand-in for a UTF-8 recognizer's scan (the match step of a charset recognizer), under the name
// the code uses.
package unnamed;

/** Scores how likely bytes are UTF-8 text. */
public final class UnicodeDetector {
    private UnicodeDetector() {
    }

    /**
     * The confidence (0..100) that the input is UTF-8 text: 0 when a byte sequence is not valid
     * UTF-8 or a control byte below minText other than tab, CR or LF appears; 100 when it has a
     * byte order mark or a multi-byte character; 15 for plain ASCII, which other charsets share.
     */
    public static int detect(DetectorInput input, int[] continuation, int[] model, byte minText) {
        byte[] bytes = input.bytes;
        int multiByte = 0;
        int i = 0;
        boolean bom = input.length >= 3 && (bytes[0] & 255) == 0xEF && (bytes[1] & 255) == 0xBB && (bytes[2] & 255) == 0xBF;
        while (i < input.length) {
            int b = bytes[i] & 255;
            int trail = model[b];
            if (trail < 0) {
                return 0;
            }
            if (trail == 0 && b < minText && b != '\t' && b != '\r' && b != '\n') {
                return 0;
            }
            // A character cut off by the end of the input is not held against it.
            for (int k = 1; k <= trail && i + k < input.length; k++) {
                int c = bytes[i + k] & 255;
                if (c < continuation[0] || c > continuation[1]) {
                    return 0;
                }
            }
            if (trail > 0) {
                multiByte++;
            }
            i += trail + 1;
        }
        return bom || multiByte > 0 ? 100 : input.length > 0 ? 15 : 0;
    }
}
