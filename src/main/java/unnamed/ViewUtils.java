package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.media3.common.C;

/** Small helpers for handlers, drawables and exceptions. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Removes the task from the handler's queue, if it is queued. */
    public static void cancel(Handler handler, Runnable task) {
        handler.removeCallbacks(task);
    }

    /** The drawable resource, themed by the context. */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    /** Adds suppressed to error unless they are the same exception. */
    public static void addSuppressed(Throwable error, Throwable suppressed) {
        if (error != suppressed) {
            error.addSuppressed(suppressed);
        }
    }

    /**
     * Writes the closed captions carried in the SEI messages of buffer (from its position up to
     * its limit) to each output as one key-frame sample at timeUs. Only ATSC A/53 caption data is
     * taken: user data registered by ITU-T T.35 (payload type 4) from the United States (country
     * 0xB5), provider ATSC (0x31, user id "GA94") or DirecTV (0x2F), user data type 3.
     */
    public static void consume(long timeUs, SampleBuffer buffer, TrackOutput[] outputs) {
        while (buffer.limit - buffer.position > 1) {
            int payloadType = readSeiNumber(buffer);
            int payloadSize = readSeiNumber(buffer);
            int end = buffer.position + payloadSize;
            if (payloadSize < 0 || payloadSize > buffer.limit - buffer.position) {
                // A broken message: nothing after it can be trusted.
                buffer.position = buffer.limit;
                return;
            }
            if (payloadType == 4 && payloadSize >= 8) {
                int country = u8(buffer);
                int provider = (u8(buffer) << 8) | u8(buffer);
                int userId = 0;
                if (provider == 0x31) {
                    userId = (u8(buffer) << 24) | (u8(buffer) << 16) | (u8(buffer) << 8) | u8(buffer);
                } else if (provider == 0x2F) {
                    buffer.position++;
                }
                int userDataType = u8(buffer);
                boolean captions = country == 0xB5 && userDataType == 3
                        && (provider == 0x31 ? userId == 0x47413934 : provider == 0x2F);
                if (captions && buffer.position < end) {
                    int flags = u8(buffer);
                    // process_cc_data_flag; cc_count triples of 3 bytes follow one em_data byte.
                    if ((flags & 0x40) != 0 && timeUs != C.TIME_UNSET) {
                        buffer.position++;
                        int size = (flags & 0x1F) * 3;
                        int start = buffer.position;
                        if (start + size <= end) {
                            for (TrackOutput output : outputs) {
                                buffer.setPosition(start);
                                output.appendSampleData(buffer, size, 0);
                                output.sampleMetadata(timeUs, 1, size, 0, null);
                            }
                        }
                    }
                }
            }
            buffer.setPosition(end);
        }
    }

    /** An SEI payload type or size: 0xFF bytes each add 255, the first other byte ends it. -1 at the end. */
    private static int readSeiNumber(SampleBuffer buffer) {
        int value = 0;
        while (buffer.position < buffer.limit) {
            int b = u8(buffer);
            value += b;
            if (b != 0xFF) {
                return value;
            }
        }
        return -1;
    }

    private static int u8(SampleBuffer buffer) {
        return buffer.data[buffer.position++] & 0xFF;
    }
}
