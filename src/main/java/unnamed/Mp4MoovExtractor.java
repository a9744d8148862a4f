/*
 * Taps a byte stream as it is written and keeps a leading slice of it for metadata parsing. write
 * feeds consumeBytes, which first gathers 12 header bytes and picks a byte limit from
 * ByteUtil.detectType, then buffers up to that limit. Reaching the limit, or calling close, runs
 * parseMetadata once; it parses the buffer by container kind and posts any non-empty list to the
 * provider activity's UI thread. open must run first for each stream, since it resets all capture
 * state. Any throwable in write or close ends capture for that stream instead of reaching the
 * caller.
 */
package unnamed;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mp4MoovExtractor implements DataSink {
    public final MediaSourceHolder host;
    public final byte[] header = new byte[12];

    public Uri uri;
    public int bufferPosition;
    public ByteArrayOutputStream buffer;
    /**
     * Zero until the header is classified, then the number of bytes to buffer before parsing.
     */
    public int boxSize;
    /**
     * Set only for type 3. The limit can then be widened once, the first time at least 64 bytes
     * are buffered.
     */
    public boolean searchMoov;
    public boolean finished;

    public Mp4MoovExtractor(MediaSourceHolder host) {
        this.host = host;
    }

    @Override
    public final void open(DataSpec spec) {
        this.uri = spec.uri;
        this.bufferPosition = 0;
        this.buffer = null;
        this.boxSize = 0;
        this.searchMoov = false;
        DrmSessionProvider provider = this.host.provider;
        provider.getClass();
        // A stream whose uri matches the activity's excludedUri starts out finished, so nothing
        // from it is buffered or parsed.
        this.finished = this.uri != null && this.uri.toString().equals(provider.activity.excludedUri);
    }

    public final void consumeBytes(int offset, byte[] bytes, int length) {
        if (this.finished) {
            return;
        }

        int consumed;

        // first collect the 12 header bytes to pick how much of the stream to buffer
        if (this.boxSize == 0) {
            consumed = Math.min(length, this.header.length - this.bufferPosition);
            System.arraycopy(bytes, offset, this.header, this.bufferPosition, consumed);
            this.bufferPosition += consumed;
            byte[] header = this.header;
            if (this.bufferPosition < header.length) {
                return;
            }

            int sizeFactor;
            switch (ByteUtil.detectType(header)) {
                case 0:
                    sizeFactor = 0;
                    break;
                case 1:
                    sizeFactor = 262144;
                    break;
                case 2:
                    sizeFactor = 65536;
                    break;
                case 3:
                    sizeFactor = 524288;
                    break;
                default:
                    // Any other type throws here; write catches the throwable and ends capture for
                    // the stream.
                    throw null;
            }
            this.boxSize = sizeFactor;
            if (this.uri != null && ByteUtil.detectType(this.header) == 1) {
                MediaSourceHolder.lastUri = this.uri.toString();
            }
            this.searchMoov = ByteUtil.detectType(this.header) == 3;
            // Type 0 needs no parsing, so the stream is marked finished right after its header.
            if (this.boxSize == 0) {
                this.finished = true;
                this.buffer = null;
                this.bufferPosition = 0;
                return;
            }
            // Initial capacity is capped at 64 KiB, so a 512 KiB limit is not allocated up front.
            // The header is written first, so the buffer holds the stream from byte 0.
            this.buffer = new ByteArrayOutputStream(Math.min(this.boxSize, 65536));
            this.buffer.write(this.header, 0, this.header.length);
            offset += consumed;
            length -= consumed;
            if (length == 0) {
                return;
            }
        }

        // The whole remaining chunk is appended, so the buffer can end up past boxSize;
        // parseMetadata uses all of it.
        this.buffer.write(bytes, offset, length);
        // a leading moov box may be larger than the default limit; grow it up to 32 MiB
        if (this.searchMoov && this.buffer.size() >= 64) {
            this.searchMoov = false;
            bytes = this.buffer.toByteArray();
            consumed = this.boxSize;
            // The first four bytes give the first box's size S. If the box at S is typed moov, the
            // limit becomes the larger of the current limit and S plus the moov size, capped at
            // 0x2000000. Example: a 32-byte first box followed by a 1,000,000-byte moov raises the
            // limit from 524288 to 1,000,032.
            long moovSize = ByteUtil.readUint32(bytes, 0);
            boolean validMoov = moovSize >= 8L && 8L + moovSize <= bytes.length
                    && "moov".equals(new String(bytes, (int) moovSize + 4, 4, StandardCharsets.US_ASCII));
            if (validMoov) {
                consumed = (int) Math.max(consumed, Math.min(moovSize + ByteUtil.readUint32(bytes, (int) moovSize), 0x2000000L));
            }
            this.boxSize = consumed;
        }
        if (this.buffer.size() >= this.boxSize) {
            this.parseMetadata();
        }
    }

    public final void parseMetadata() {
        if (this.finished || this.buffer == null) {
            return;
        }
        // finished is set before parsing, so this runs at most once per open, even if parsing
        // throws.
        byte[] bytes = this.buffer.toByteArray();
        this.finished = true;
        this.buffer = null;
        this.bufferPosition = 0;

        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        byte[] header = new byte[12];
        PushbackInputStream pushbackInputStream = new PushbackInputStream(inputStream, header.length);

        List list;

        try {
            // Reads the header from the raw stream, then pushes it back into the pushback stream
            // over the same source, so every parser below still starts at byte 0. A buffer shorter
            // than 12 bytes ends with an empty list.
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            dataInputStream.readFully(header);
            pushbackInputStream.unread(header);
        } catch (IOException e) {
            list = Collections.emptyList();
            dispatchMetadata(list);
            return;
        }

        int format = ByteUtil.detectType(header);
        if (format == 0) {
            list = Collections.emptyList();
            dispatchMetadata(list);
            return;
        }

        try {
            // Container kind 1 and any unknown kind both go to ArgumentChecks.readAll.
            int container = LayoutFactory.getFormatFor(format);
            switch (container) {
                case 0:
                    list = MetadataReader.read(pushbackInputStream);
                    break;
                case 1:
                    list = ArgumentChecks.readAll(pushbackInputStream);
                    break;
                case 2:
                    ArrayList tracks = new ArrayList();
                    list = tracks;
                    DataInputStream in = new DataInputStream(pushbackInputStream);
                    // walk top-level boxes until moov is found
                    try {
                        while (true) {
                            // Sizes are unsigned 32-bit. Size 1 means a 64-bit size follows, with
                            // a 16-byte header instead of 8. Size 0 means the box runs to the end
                            // of the data. For a size of 24, dataSize is 16.
                            long boxSize = in.readInt() & 0xffffffffL;
                            String fourCc = ArgumentChecks.readFourCc(in);
                            long dataSize;
                            if (boxSize == 1L) {
                                boxSize = in.readLong();
                                dataSize = boxSize - 16L;
                            } else {
                                if (boxSize == 0L) {
                                    dataSize = Long.MAX_VALUE;
                                } else {
                                    dataSize = boxSize - 8L;
                                }
                            }
                            // The walk stops after reading moov, at mdat, at a size smaller than
                            // its own header, or at a box that runs to the end; any other box is
                            // skipped by its payload size.
                            if ("moov".equals(fourCc)) {
                                ArgumentChecks.readMoov(in, dataSize, tracks);
                                break;
                            } else if ("mdat".equals(fourCc)) {
                                break;
                            } else if (dataSize <= 0L) {
                                break;
                            } else if (dataSize == Long.MAX_VALUE) {
                                break;
                            } else {
                                ArgumentChecks.skipBytes(in, dataSize);
                            }
                        }
                    } catch (IOException e) {
                        // keep whatever was read before the data ran out
                    }
                    break;
                default:
                    list = ArgumentChecks.readAll(pushbackInputStream);
                    break;
            }
        } catch (Exception e) {
            list = Collections.emptyList();
        }
        dispatchMetadata(list);
    }

    private void dispatchMetadata(List list) {
        // Nothing is posted for an empty list or a null uri; otherwise delivery happens on the
        // activity's UI thread through DispatchTask.
        if (!list.isEmpty()) {
            DrmSessionProvider provider = this.host.provider;
            Uri uri = this.uri;
            provider.getClass();
            if (uri != null) {
                String path = uri.toString();
                provider.activity.runOnUiThread(new DispatchTask(provider, path, list, (byte) 7));
            }
        }
    }

    @Override
    public final void close() {
        try {
            // Parses whatever was buffered even if the limit was not reached, so a short stream
            // still yields metadata.
            this.parseMetadata();
        } catch (Throwable throwable) {
            this.finished = true;
            this.buffer = null;
            this.bufferPosition = 0;
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        try {
            this.consumeBytes(offset, bytes, length);
        } catch (Throwable throwable) {
            this.finished = true;
            this.buffer = null;
            this.bufferPosition = 0;
        }
    }
}
