package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A track as a stream's header describes it (Mp4MoovExtractor reads them from the first bytes of
 * Matroska, AVI and MP4 streams): its number, type, language and name. The static readers parse
 * the headers.
 */
public final class HeaderTrack {
    /** Track types, as media3's C.TRACK_TYPE_* numbers them. */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_TEXT = 3;

    public int id;
    public int type = TYPE_UNKNOWN;
    /** The language code, or null. */
    public String language;
    /** The track's name, or null. */
    public String name;

    @Override
    public String toString() {
        return "HeaderTrack(" + id + ", type " + type + ", " + language + ", " + name + ")";
    }

    // ---- Matroska ----

    /**
     * The TrackEntry elements of a Matroska stream's Tracks element. Reading stops at the first
     * Cluster or at the end of the data; tracks read before then are kept.
     */
    public static List readMatroska(InputStream in) throws IOException {
        List tracks = new ArrayList();
        EbmlReader r = new EbmlReader(in);
        if (r.readEbmlId() != 0x1A45DFA3L) {
            return tracks;
        }
        r.skipBytes(r.readVint());
        if (r.readEbmlId() != 0x18538067L) {
            return tracks;
        }
        r.readVint();
        // The Segment's children, whose size may be unknown, are walked until Tracks or a Cluster.
        while (true) {
            long id = r.readEbmlId();
            long size = r.readVint();
            if (id == 0 || id == 0x1F43B675L) {
                return tracks;
            }
            if (id != 0x1654AE6BL) {
                r.skipBytes(size);
                continue;
            }
            long end = r.bits + size;
            while (r.bits < end) {
                long entryId = r.readEbmlId();
                long entrySize = r.readVint();
                if (entryId == 0) {
                    return tracks;
                }
                if (entryId != 0xAEL) {
                    r.skipBytes(entrySize);
                    continue;
                }
                tracks.add(readTrackEntry(r, r.bits + entrySize));
            }
            return tracks;
        }
    }

    private static HeaderTrack readTrackEntry(EbmlReader r, long end) throws IOException {
        HeaderTrack track = new HeaderTrack();
        while (r.bits < end) {
            long id = r.readEbmlId();
            long size = r.readVint();
            if (id == 0) {
                break;
            } else if (id == 0xD7L) {
                track.id = (int) r.readUnsignedInt(size);
            } else if (id == 0x83L) {
                int type = (int) r.readUnsignedInt(size);
                track.type = type == 1 ? TYPE_VIDEO : type == 2 ? TYPE_AUDIO : type == 0x11 ? TYPE_TEXT : TYPE_UNKNOWN;
            } else if (id == 0x22B59CL) {
                // The BCP 47 language, when present, wins over the older ISO 639-2 one.
                if (track.language == null) {
                    track.language = r.readString(size);
                } else {
                    r.skipBytes(size);
                }
            } else if (id == 0x22B59DL) {
                track.language = r.readString(size);
            } else if (id == 0x536EL) {
                track.name = r.readString(size);
            } else {
                r.skipBytes(size);
            }
        }
        return track;
    }

    // ---- AVI ----

    /**
     * The streams of an AVI file's hdrl list: one track per strh chunk, named by the strn chunk
     * after it. Reading stops at the movi list.
     */
    public static List readAvi(InputStream input) throws IOException {
        List tracks = new ArrayList();
        DataInputStream in = new DataInputStream(input);
        byte[] riff = new byte[12];
        in.readFully(riff);
        if (!"RIFF".equals(new String(riff, 0, 4, StandardCharsets.US_ASCII))) {
            return tracks;
        }
        try {
            readAviChunks(in, Long.MAX_VALUE, tracks);
        } catch (EOFException e) {
            // keep the streams read before the data ran out
        }
        return tracks;
    }

    private static boolean readAviChunks(DataInputStream in, long size, List tracks) throws IOException {
        long read = 0;
        while (read + 8 <= size) {
            String fourCc = readFourCc(in);
            long chunkSize = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            read += 8;
            if ("LIST".equals(fourCc)) {
                String listType = readFourCc(in);
                if ("movi".equals(listType)) {
                    return false;
                }
                if (!readAviChunks(in, chunkSize - 4, tracks)) {
                    return false;
                }
            } else if ("strh".equals(fourCc)) {
                HeaderTrack track = new HeaderTrack();
                String kind = readFourCc(in);
                track.type = "auds".equals(kind) ? TYPE_AUDIO : "vids".equals(kind) ? TYPE_VIDEO
                        : "txts".equals(kind) ? TYPE_TEXT : TYPE_UNKNOWN;
                track.id = tracks.size();
                tracks.add(track);
                skipBytes(in, chunkSize - 4);
            } else if ("strn".equals(fourCc) && !tracks.isEmpty()) {
                byte[] bytes = new byte[(int) Math.min(chunkSize, 65536)];
                in.readFully(bytes);
                skipBytes(in, chunkSize - bytes.length);
                ((HeaderTrack) tracks.get(tracks.size() - 1)).name = cString(bytes, 0, bytes.length);
            } else {
                skipBytes(in, chunkSize);
            }
            // Chunks are padded to an even size.
            if ((chunkSize & 1) != 0) {
                skipBytes(in, 1);
            }
            read += chunkSize + (chunkSize & 1);
        }
        return true;
    }

    // ---- MP4 ----

    /** The four characters of a box or chunk type. */
    public static String readFourCc(DataInputStream in) throws IOException {
        byte[] bytes = new byte[4];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    /** Skips count bytes; throws EOFException when the data ends first. */
    public static void skipBytes(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long step = in.skip(count);
            if (step <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                step = 1;
            }
            count -= step;
        }
    }

    /**
     * Reads the trak boxes of a moov box's size bytes of data into tracks: the track id (tkhd), its
     * handler type (hdlr), language (mdhd) and name (udta/name).
     */
    public static void readMoov(DataInputStream in, long size, List tracks) throws IOException {
        walkBoxes(in, size, null, tracks);
    }

    private static void walkBoxes(DataInputStream in, long size, HeaderTrack track, List tracks) throws IOException {
        long read = 0;
        while (read + 8 <= size) {
            long boxSize = in.readInt() & 0xffffffffL;
            String type = readFourCc(in);
            long header = 8;
            if (boxSize == 1) {
                boxSize = in.readLong();
                header = 16;
            } else if (boxSize == 0) {
                boxSize = size - read;
            }
            long dataSize = boxSize - header;
            if (dataSize < 0) {
                return;
            }
            if ("trak".equals(type)) {
                HeaderTrack newTrack = new HeaderTrack();
                walkBoxes(in, dataSize, newTrack, tracks);
                tracks.add(newTrack);
            } else if (track != null && ("mdia".equals(type) || "udta".equals(type))) {
                walkBoxes(in, dataSize, track, tracks);
            } else if (track != null && dataSize <= 4096 && ("tkhd".equals(type) || "mdhd".equals(type)
                    || "hdlr".equals(type) || "name".equals(type))) {
                byte[] data = new byte[(int) dataSize];
                in.readFully(data);
                readTrackBox(type, data, track);
            } else {
                skipBytes(in, dataSize);
            }
            read += boxSize;
        }
    }

    private static void readTrackBox(String type, byte[] data, HeaderTrack track) {
        int version = data.length > 0 ? data[0] & 0xFF : 0;
        switch (type) {
            case "tkhd": {
                // After version, flags and the creation and modification times.
                int at = version == 1 ? 20 : 12;
                if (data.length >= at + 4) {
                    track.id = (int) ByteUtil.readUint32(data, at);
                }
                break;
            }
            case "mdhd": {
                // After version, flags, the two times, the timescale and the duration: three
                // 5-bit letters, each 0x60 less than the character.
                int at = version == 1 ? 32 : 20;
                if (data.length >= at + 2) {
                    int code = ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
                    if (code != 0 && code != 0x7FFF) {
                        char[] letters = {(char) (((code >> 10) & 31) + 0x60), (char) (((code >> 5) & 31) + 0x60), (char) ((code & 31) + 0x60)};
                        track.language = new String(letters);
                    }
                }
                break;
            }
            case "hdlr": {
                if (data.length >= 12) {
                    String handler = new String(data, 8, 4, StandardCharsets.US_ASCII);
                    track.type = "soun".equals(handler) ? TYPE_AUDIO : "vide".equals(handler) ? TYPE_VIDEO
                            : "subt".equals(handler) || "text".equals(handler) || "sbtl".equals(handler) ? TYPE_TEXT : TYPE_UNKNOWN;
                }
                break;
            }
            default: {
                String name = cString(data, 0, data.length);
                if (!name.isEmpty()) {
                    track.name = name;
                }
                break;
            }
        }
    }

    /** The text up to the first NUL. */
    private static String cString(byte[] bytes, int offset, int length) {
        int end = offset;
        while (end < offset + length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, offset, end - offset, StandardCharsets.UTF_8);
    }
}
