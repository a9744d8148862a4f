// Stand-in for media3's SntpClient (network time), used under this renamed name: the locks, the
// state it keeps and the SNTP query itself.
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** Network time: one SNTP query, whose offset is kept once known. */
public final class ClockSync {
    /** Held while a query runs, so only one runs at a time. */
    public static final Object SYNC_LOCK = new Object();
    /** Guards synced and offset. */
    public static final Object STATE_LOCK = new Object();
    public static boolean synced;
    /** Network time minus elapsedRealtime, in milliseconds. */
    public static long offset;
    public static String host = "time.android.com";
    public static int timeoutMs = 1000;

    private static final long OFFSET_1900_TO_1970 = (365L * 70 + 17) * 24 * 60 * 60;

    private ClockSync() {
    }

    /** Asks the time server; returns the server time minus elapsedRealtime. */
    public static long query() {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1B; // LI 0, version 3, mode 3 (client)
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTime);
            InetAddress address = InetAddress.getByName(host);
            socket.send(new DatagramPacket(buffer, buffer.length, address, 123));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);
            if ((buffer[0] & 0x7) != 4 && (buffer[0] & 0x7) != 5) {
                throw new IOException("SNTP: untrusted mode");
            }
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            return responseTime + clockOffset - responseTicks;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static long readTimestamp(byte[] b, int offset) {
        long seconds = readUint32(b, offset);
        long fraction = readUint32(b, offset + 4);
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static long readUint32(byte[] b, int o) {
        return ((b[o] & 0xFFL) << 24) | ((b[o + 1] & 0xFFL) << 16) | ((b[o + 2] & 0xFFL) << 8) | (b[o + 3] & 0xFFL);
    }

    private static void writeTimestamp(byte[] b, int offset, long time) {
        long seconds = time / 1000 + OFFSET_1900_TO_1970;
        long fraction = (time % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            b[offset + i] = (byte) seconds;
            seconds >>= 8;
        }
        for (int i = 7; i >= 4; i--) {
            b[offset + i] = (byte) fraction;
            fraction >>= 8;
        }
    }
}
