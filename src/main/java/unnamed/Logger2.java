package unnamed;

import android.util.Log;

/** Log messages of the media parsing and helper code. */
public final class Logger2 {
    private static final String TAG = "Player";

    private Logger2() {
    }

    /** Logs input that ended where more data was required. */
    public static void onUnexpectedEnd() {
        Log.w(TAG, "unexpected end of input");
    }

    /** Throws EOFException: the input ended before the element being read did. */
    public static void endOfInput() throws java.io.EOFException {
        throw new java.io.EOFException();
    }

    /** Throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Logs a warning. */
    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /** The source as an ImageDecoder source (the cast the image decoders make). */
    public static android.graphics.ImageDecoder.Source asSource(Object source) {
        return (android.graphics.ImageDecoder.Source) source;
    }

    /** Logs an error. */
    public static void error(String message) {
        Log.e(TAG, message);
    }
}
