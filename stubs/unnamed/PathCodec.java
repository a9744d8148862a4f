// Stand-in for okio's internal Path helpers (toPath over a Buffer), used under this renamed name.
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/** Turns text into a path: drops empty and "." segments and, when normalising, resolves "..". */
public final class PathCodec {
    public static final ByteSeq DEFAULT_SEPARATOR = ByteSeq.encodeUtf8(FsPath.SEPARATOR);

    private PathCodec() {
    }

    public static FsPath toPath(TextBuffer buffer, boolean normalize) {
        String text = buffer.readText().replace('\\', '/');
        boolean absolute = text.startsWith("/");
        Deque<String> segments = new ArrayDeque<>();
        for (String segment : text.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (normalize && segment.equals("..")) {
                if (!segments.isEmpty() && !segments.peekLast().equals("..")) {
                    segments.pollLast();
                    continue;
                }
                if (absolute) {
                    continue;
                }
            }
            segments.addLast(segment);
        }
        String joined = String.join("/", new ArrayList<>(segments));
        if (absolute) {
            return new FsPath("/" + joined);
        }
        return new FsPath(joined.isEmpty() ? "." : joined);
    }
}
