package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

/**
 * The OpenSubtitles hash of a video file: its size plus the sum of the first and the last 64 KiB
 * read as little-endian 64-bit words, as 16 hex digits; and the size.
 */
public final class FileHash {
    private static final int CHUNK = 65536;
    public final String hash;
    public final long size;

    public FileHash(String hash, long size) {
        this.hash = hash;
        this.size = size;
    }

    /** The hash of a local file, or null when it cannot be read. */
    public static FileHash of(File file) {
        long size = file.length();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long sum = size + sum(in, 0, (int) Math.min(CHUNK, size));
            sum += sum(in, Math.max(0, size - CHUNK), (int) Math.min(CHUNK, size));
            return new FileHash(String.format(Locale.US, "%016x", sum), size);
        } catch (IOException e) {
            LayoutUtils.log("subtitles: hash " + e);
            return null;
        }
    }

    private static long sum(RandomAccessFile in, long start, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.seek(start);
        in.readFully(bytes);
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        long sum = 0;
        while (buffer.remaining() >= 8) {
            sum += buffer.getLong();
        }
        return sum;
    }
}
