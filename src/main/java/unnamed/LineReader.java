/*
 * Groups CR LF terminated text lines into complete message header blocks. readLine pulls one raw
 * line from a stream, given that line's first byte. consumeLine stores the line and advances a
 * small state machine: state 1 waits for a request or status line, and state 2 collects headers
 * and records Content-Length. In state 2 a blank line ends the block: with no body length the
 * stored lines are returned and the reader resets to state 1, otherwise it moves to state 3.
 */
package unnamed;

import androidx.media3.common.ParserException;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;

public final class LineReader {
    /**
     * Taken from the last Content-Length header seen in the current block; reset to 0 after a
     * body-less block is returned.
     */
    public long contentLength;
    /**
     * Holds every line consumed since the last returned block, including lines that arrived in
     * state 1 before a start line matched.
     */
    public final ArrayList lines = new ArrayList<>();
    public byte state = 1;

    /**
     * Returns the bytes from b up to and including the terminating CR LF, for example 'O' followed
     * by "K\r\n" gives "OK\r\n". DataInputStream.readByte throws EOFException if the stream ends
     * before that.
     */
    public static byte[] readLine(byte b, DataInputStream dataInputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] pair = {b, dataInputStream.readByte()};
        outputStream.write(pair);
        // Reads until the line ends with CR LF
        while (pair[0] != 13 || pair[1] != 10) {
            pair[0] = pair[1];
            outputStream.write(pair[1] = dataInputStream.readByte());
        }
        return outputStream.toByteArray();
    }

    public final ImmutableList consumeLine(byte[] bArr) throws ParserException {
        long j;
        // The line must end in CR LF, as readLine produces; those two bytes are dropped before
        // decoding.
        Preconditions.checkArgument(bArr.length >= 2 && bArr[bArr.length - 2] == 13 && bArr[bArr.length - 1] == 10);
        String str = new String(bArr, 0, bArr.length - 2, MessageCodec.CHARSET);
        ArrayList arrayList = this.lines;
        arrayList.add(str);
        byte b = this.state;
        if (b == 1) {
            Matcher matcher = MessagePatterns.REQUEST_LINE.matcher(str);
            if (matcher.matches() || MessagePatterns.STATUS_LINE.matcher(str).matches()) {
                this.state = (byte) 2;
            }
        } else if (b == 2) {
            try {
                Matcher matcher2 = MessagePatterns.CONTENT_LENGTH.matcher(str);
                if (matcher2.find()) {
                    String strGroup = matcher2.group(1);
                    strGroup.getClass();
                    j = Long.parseLong(strGroup);
                } else {
                    j = -1;
                }
            } catch (NumberFormatException e) {
                // A Content-Length value that does not parse as a long becomes a ParserException
                // carrying the line.
                throw ParserException.createForMalformedManifest(str, e);
            }
            // -1 marks a line that is not a Content-Length header, so any earlier value is kept.
            if (j != -1) {
                this.contentLength = j;
            }
            if (str.isEmpty()) {
                if (this.contentLength <= 0) {
                    ImmutableList listL = ImmutableList.copyOf(arrayList);
                    arrayList.clear();
                    this.state = (byte) 1;
                    this.contentLength = 0L;
                    return listL;
                }
                // With a positive length the block continues into a body, so nothing is returned
                // yet.
                this.state = (byte) 3;
            }
        } else {
            io.sentry.q1.f();
        }
        return null;
    }
}
