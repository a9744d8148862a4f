// Stand-in for media3's Util (androidx.media3.common.util.Util), which the code calls under this
// renamed name: audio arithmetic, array search and handler helpers.
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.math.RoundingMode;

public final class Arrays2 {
    /** Device, model, maker and API level, for logs and reports. */
    public static final String description =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
    /** Log tag. */
    public static final String tag = "Util";

    private Arrays2() {
    }

    /** Bytes per sample of a PCM encoding (AudioFormat.ENCODING_*); 0 for an encoding that is not PCM. */
    public static int getByteDepth(int encoding) {
        switch (encoding) {
            case 3: // 8-bit
                return 1;
            case 2: // 16-bit
            case 268435456: // 16-bit big endian
                return 2;
            case 21: // 24-bit packed
            case 1342177280: // 24-bit big endian
                return 3;
            case 4: // float
            case 22: // 32-bit
            case 1610612736: // 32-bit big endian
                return 4;
            default:
                return 0;
        }
    }

    /** Whether the encoding is linear PCM. */
    public static boolean isLinearPcm(int encoding) {
        return encoding == 3 || encoding == 2 || encoding == 268435456 || encoding == 21
                || encoding == 1342177280 || encoding == 22 || encoding == 1610612736 || encoding == 4;
    }

    /** Duration of a number of frames at a sample rate, rounded down. */
    public static long framesToDurationUs(long frameCount, int sampleRate) {
        return scaleLargeValue(frameCount, 1000000L, sampleRate, RoundingMode.DOWN);
    }

    /** value * multiplier / divisor, exact for any long values, rounded as asked. */
    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        if (value == 0 || multiplier == 0) {
            return 0;
        }
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return divide(value, divisor / multiplier, roundingMode);
        }
        if (divisor < multiplier && multiplier % divisor == 0) {
            return Math.multiplyExact(value, multiplier / divisor);
        }
        BigInteger product = BigInteger.valueOf(value).multiply(BigInteger.valueOf(multiplier));
        return new java.math.BigDecimal(product)
                .divide(new java.math.BigDecimal(divisor), 0, roundingMode).longValueExact();
    }

    /** value * multiplier / divisor, rounded as given (the DASH segment-time form of scale). */
    public static long scaleValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return scale(value, multiplier, divisor, roundingMode);
    }

    /** Same as scaleLargeValue. */
    public static long scale(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    private static long divide(long value, long divisor, RoundingMode roundingMode) {
        return new java.math.BigDecimal(value)
                .divide(new java.math.BigDecimal(divisor), 0, roundingMode).longValueExact();
    }

    /** Whether the array holds an element equal to value (null matches null). */
    public static boolean contains(Object[] items, Object value) {
        for (Object item : items) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the runnable at once when called on the handler's thread, else posts it. Returns false
     * when the handler's looper has quit.
     */
    public static boolean postOrRun(Handler handler, Runnable runnable) {
        Looper looper = handler.getLooper();
        if (!looper.getThread().isAlive()) {
            return false;
        }
        if (looper == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        return handler.post(runnable);
    }

    /**
     * Index of the last element at or below {@code value} in a sorted array ({@code inclusive}:
     * an equal element counts), or 0 when every element is above it.
     */
    public static int findIndex(long[] array, long value, boolean inclusive) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return Math.max(0, high);
    }

    /**
     * The content type of a media URI and mime type (0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP,
     * 4 anything else, such as a progressive file).
     */
    public static int resolveType(Object uri, Object mimeType) {
        return androidx.media3.common.util.Util.inferContentTypeForUriAndMimeType((android.net.Uri) uri, (String) mimeType);
    }

    /** value limited to min..max. */
    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * The two-letter ISO 639-1 code of a language code (two-letter, or three-letter ISO 639-2
     * bibliographic or terminology code), or null when it names no known language.
     */
    public static String toLanguageCode(String code) {
        String lower = code.toLowerCase(java.util.Locale.ROOT);
        if (lower.length() == 2) {
            return java.util.Arrays.asList(java.util.Locale.getISOLanguages()).contains(lower) ? lower : null;
        }
        for (String iso2 : java.util.Locale.getISOLanguages()) {
            java.util.Locale locale = new java.util.Locale(iso2);
            String iso3;
            try {
                iso3 = locale.getISO3Language();
            } catch (java.util.MissingResourceException e) {
                continue;
            }
            if (lower.equals(iso3) || lower.equals(BIBLIOGRAPHIC.get(iso3))) {
                return iso2;
            }
        }
        return null;
    }

    /** ISO 639-2 terminology codes whose bibliographic code differs, and that code. */
    private static final java.util.Map<String, String> BIBLIOGRAPHIC = new java.util.HashMap<>();
    static {
        String[] pairs = {"sqi", "alb", "hye", "arm", "eus", "baq", "mya", "bur", "zho", "chi", "ces", "cze",
                "nld", "dut", "fra", "fre", "kat", "geo", "deu", "ger", "ell", "gre", "isl", "ice", "mkd", "mac",
                "mri", "mao", "msa", "may", "fas", "per", "ron", "rum", "slk", "slo", "bod", "tib", "cym", "wel"};
        for (int i = 0; i < pairs.length; i += 2) {
            BIBLIOGRAPHIC.put(pairs[i], pairs[i + 1]);
        }
    }

    /** µs to ms; the unset and end-of-source markers are kept. */
    public static long usToMs(long timeUs) {
        return androidx.media3.common.util.Util.usToMs(timeUs);
    }
}
