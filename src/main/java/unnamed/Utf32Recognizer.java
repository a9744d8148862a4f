/*
 * Scores how likely a byte sample is UTF-32 in one byte order. It counts four-byte units that fall
 * in the accepted code point range and weighs a leading byte order mark; getCharsetName names the
 * matching charset.
 */
package unnamed;

public final class Utf32Recognizer implements EncodingRecognizer {
    public final byte byteOrder;

    public Utf32Recognizer(byte byteOrder) {
        this.byteOrder = byteOrder;
    }

    /**
     * Reads four bytes at i as one int: big-endian when byteOrder is 0, little-endian otherwise. For
     * example, bytes 00 00 FE FF give 0xFEFF when byteOrder is 0.
     */
    public final int readInt(byte[] b, int i) {
        int value;
        switch (this.byteOrder) {
            case 0:
                value = ((b[i + 1] & 255) << 16) | ((b[i] & 255) << 24) | ((b[i + 2] & 255) << 8) | (b[i + 3] & 255);
                break;
            default:
                value = ((b[i + 2] & 255) << 16) | ((b[i + 3] & 255) << 24) | ((b[i + 1] & 255) << 8) | (b[i] & 255);
                break;
        }
        return value;
    }

    @Override
    public final String getCharsetName() {
        switch (this.byteOrder) {
            case 0:
                return "UTF-32BE";
            default:
                return "UTF-32LE";
        }
    }

    @Override
    public final DetectionResult createHolder(DetectorInput input) {
        byte[] data = input.bytes;
        // Rounds the length down to whole four-byte units, so up to three trailing bytes are
        // ignored and fewer than four bytes give null.
        int multipleLen = (input.length / 4) * 4;
        if (multipleLen == 0) {
            return null;
        }
        boolean hasBom = this.readInt(data, 0) == 0xFEFF;
        int validChars = 0;
        int invalidChars = 0;

        // count code units that are valid scalar values (no surrogates, below the top of the range)
        int pos = 0;
        while (pos < multipleLen) {
            int cp = this.readInt(data, pos);
            // Negative values, values of 1114111 and above, and the surrogate range 55296 to 57343
            // count as invalid.
            if (cp >= 0 && cp < 1114111 && (cp < 55296 || cp > 57343)) {
                validChars++;
            } else {
                invalidChars++;
            }
            pos += 4;
        }
        int confidence = 0;
        // With a mark and no invalid units, the score is 100. Without a mark, it is 100 for more
        // than 3 valid units and no invalid ones, 80 for 1 to 3 valid and none invalid, and 25
        // when valid units exceed ten times the invalid ones, as with 20 valid and 1 invalid. With
        // a mark and that same ratio, the score is 80. Anything else scores 0 and returns null.
        if (hasBom && invalidChars == 0) {
            confidence = 100;
        } else if (!hasBom || validChars <= invalidChars * 10) {
            if (validChars > 3 && invalidChars == 0) {
                confidence = 100;
            } else if (validChars > 0 && invalidChars == 0) {
                confidence = 80;
            } else if (validChars > invalidChars * 10) {
                confidence = 25;
            }
        } else {
            confidence = 80;
        }
        return confidence != 0 ? new DetectionResult(input, this, confidence) : null;
    }
}
