package com.obnerex.player;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Media files made for the tests. */
public final class TestMedia {
    private TestMedia() {
    }

    /** A silent 8 kHz mono 16-bit WAV file of the given length in folder. */
    public static File wav(File folder, String name, int seconds) throws IOException {
        return wav(folder, name, seconds, 1, 8000);
    }

    /** A silent 16-bit WAV file with the given channels and sample rate. */
    public static File wav(File folder, String name, int seconds, int channels, int rate) throws IOException {
        int dataSize = rate * 2 * channels * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate).putInt(rate * 2 * channels)
                .putShort((short) (2 * channels)).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataSize);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /**
     * A silent 128 kbit/s MP3 file of the given length whose ID3 tag holds the chapters, each as
     * {title, start ms, end ms}, and their table of contents.
     */
    public static File mp3(File folder, String name, int seconds, Object[][] chapters) throws IOException {
        java.io.ByteArrayOutputStream frames = new java.io.ByteArrayOutputStream();
        java.io.ByteArrayOutputStream toc = new java.io.ByteArrayOutputStream();
        toc.write(new byte[]{'t', 'o', 'c', 0, 3, (byte) chapters.length});
        for (int i = 0; i < chapters.length; i++) {
            byte[] title = ((String) chapters[i][0]).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            ByteBuffer chap = ByteBuffer.allocate(3 + 16 + 11 + title.length);
            chap.put(new byte[]{'c', (byte) ('0' + i), 0}).putInt((Integer) chapters[i][1]).putInt((Integer) chapters[i][2]).putInt(-1).putInt(-1);
            chap.put("TIT2".getBytes()).putInt(title.length + 1).putShort((short) 0).put((byte) 0).put(title);
            frame(frames, "CHAP", chap.array());
            toc.write(new byte[]{'c', (byte) ('0' + i), 0});
        }
        frame(frames, "CTOC", toc.toByteArray());
        int tagSize = frames.size();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, (byte) (tagSize >> 21 & 0x7F), (byte) (tagSize >> 14 & 0x7F),
                    (byte) (tagSize >> 7 & 0x7F), (byte) (tagSize & 0x7F)});
            frames.writeTo(out);
            // MPEG-1 layer III, 128 kbit/s, 44.1 kHz: 417 bytes a frame.
            byte[] audio = new byte[417];
            audio[0] = (byte) 0xFF;
            audio[1] = (byte) 0xFB;
            audio[2] = (byte) 0x90;
            for (int i = 0; i < seconds * 16000 / 417; i++) {
                out.write(audio);
            }
        }
        return file;
    }

    private static void frame(java.io.ByteArrayOutputStream out, String id, byte[] body) throws IOException {
        out.write(ByteBuffer.allocate(10).put(id.getBytes()).putInt(body.length).putShort((short) 0).array());
        out.write(body);
    }

    /** An AC-3 file of 5.1 sync frames at 192 kbit/s, 48 kHz (32 ms each), with no audio coded in them. */
    public static File ac3(File folder, String name, int frames) throws IOException {
        byte[] frame = new byte[768];
        frame[0] = 0x0B;
        frame[1] = 0x77;
        // fscod 0 and frmsizecod 20 (192 kbit/s); bsid 8; acmod 7 (3/2) with lfeon.
        frame[4] = 20;
        frame[5] = 8 << 3;
        frame[6] = (byte) (7 << 5 | 1);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < frames; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    /** A transport stream of five packets: the PAT, the PMT of one AAC (ADTS) stream and its PES data. */
    public static File ts(File folder, String name) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(5 * 188);
        // PAT: program 1 with its PMT on PID 0x100; PMT: AAC (type 0x0F) on PID 0x101.
        packet(b, 0, 0, section(0, new byte[]{0, 1, (byte) 0xC1, 0, 0, 0, 1, (byte) 0xE1, 0}));
        packet(b, 0x100, 0, section(2, new byte[]{0, 1, (byte) 0xC1, 0, 0, (byte) 0xE1, 1, (byte) 0xF0, 0, 0x0F, (byte) 0xE1, 1, (byte) 0xF0, 0}));
        for (int i = 0; i < 3; i++) {
            // 8 stereo 48 kHz AAC LC frames of 23 bytes a packet, after the PES header (with PTS 0) in the first.
            ByteBuffer payload = ByteBuffer.allocate(184);
            if (i == 0) {
                payload.put(new byte[]{0, 0, 1, (byte) 0xC0, 0, 0, (byte) 0x80, (byte) 0x80, 5, 0x21, 0, 1, 0, 1});
            }
            while (payload.remaining() >= 23) {
                payload.put(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x4C, (byte) 0x80, 2, (byte) 0xFF, (byte) 0xFC});
                payload.put(new byte[16]);
            }
            packet(b, 0x101, i, java.util.Arrays.copyOf(payload.array(), payload.position()));
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** A PSI section with its table id, length and MPEG CRC-32, after the pointer field. */
    private static byte[] section(int tableId, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(4 + body.length + 4);
        b.put((byte) 0).put((byte) tableId).putShort((short) (0xB000 | body.length + 4)).put(body);
        int crc = -1;
        for (int i = 1; i < b.position(); i++) {
            crc ^= (b.get(i) & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        return b.putInt(crc).array();
    }

    /** One 188-byte packet; a short payload is preceded by adaptation field stuffing. */
    private static void packet(ByteBuffer b, int pid, int counter, byte[] payload) {
        boolean start = counter == 0;
        int stuffing = 184 - payload.length;
        b.put((byte) 0x47).putShort((short) ((start ? 0x4000 : 0) | pid)).put((byte) ((stuffing > 0 ? 0x30 : 0x10) | counter));
        if (stuffing > 0) {
            b.put((byte) (stuffing - 1));
            for (int i = 1; i < stuffing; i++) {
                b.put(i == 1 ? 0 : (byte) 0xFF);
            }
        }
        b.put(payload);
    }

    /**
     * A 2 s Matroska file without Cues: a VP9 video track, a 6-channel 48 kHz PCM audio track in
     * English (its language NUL-padded) and one cluster.
     */
    public static File mkv(File folder, String name) throws IOException {
        return mkv(folder, name, false);
    }

    /** The same file, its video track encrypted (Matroska ContentEncryption, AES-CTR) when encrypted is true. */
    public static File mkv(File folder, String name, boolean encrypted) throws IOException {
        byte[] encryption = !encrypted ? new byte[0] : el(0x6D80, el(0x6240, el(0x5033, u(1)),
                el(0x5035, el(0x47E1, u(5)), el(0x47E2, new byte[16]), el(0x47E7, el(0x47E8, u(1))))));
        byte[] header = el(0x1A45DFA3, el(0x4282, "matroska".getBytes()), el(0x4287, u(4)), el(0x4285, u(2)));
        byte[] info = el(0x1549A966, el(0x2AD7B1, u(1000000)), el(0x4489, ByteBuffer.allocate(4).putFloat(2000f).array()));
        byte[] tracks = el(0x1654AE6B,
                el(0xAE, el(0xD7, u(1)), el(0x83, u(1)), el(0x86, "V_VP9".getBytes()), el(0xE0, el(0xB0, u(320)), el(0xBA, u(240))), encryption),
                el(0xAE, el(0xD7, u(2)), el(0x83, u(2)), el(0x86, "A_PCM/INT/LIT".getBytes()), el(0x22B59C, "eng\0".getBytes()),
                        el(0xE1, el(0x9F, u(6)), el(0xB5, ByteBuffer.allocate(4).putFloat(48000f).array()), el(0x6264, u(16)))));
        byte[] cluster = el(0x1F43B675, el(0xE7, u(0)), el(0xA3, new byte[]{(byte) 0x81, 0, 0, (byte) 0x80, 0, 2, 3}));
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header);
            out.write(el(0x18538067, info, tracks, cluster));
        }
        return file;
    }

    /** An EBML element: its id, an 8-byte size and the payload. */
    private static byte[] el(long id, byte[]... payload) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte[] p : payload) {
            out.writeBytes(p);
        }
        ByteBuffer b = ByteBuffer.allocate(4 + 8 + out.size());
        for (int shift = 24; shift >= 0; shift -= 8) {
            if (id >> shift != 0) {
                b.put((byte) (id >> shift));
            }
        }
        b.putLong(0x0100000000000000L | out.size()).put(out.toByteArray());
        return java.util.Arrays.copyOf(b.array(), b.position());
    }

    private static byte[] u(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }
}
