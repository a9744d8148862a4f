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
}
