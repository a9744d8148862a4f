// Stand-in for media3's Format under the renamed name and field letters the player code reads
// (the engine stand-in hands these out for the tracks it holds).
package unnamed;

import java.util.Objects;

/** Format of one track: ids, flags, codec and mime type, video size. Unknown values are null or -1. */
public final class sm0 {
    /** Track id. */
    public String a;
    /** Label. */
    public String b;
    /** Language. */
    public String c;
    /** Selection flags (1 default, 2 forced). */
    public int e;
    /** Role flags (8 commentary, 0x400 ...). */
    public int f;
    /** Codecs string. */
    public String l;
    /** Sample mime type. */
    public String p;
    /** Width. */
    public int w = -1;
    /** Height. */
    public int x = -1;
    /** Clockwise rotation the video must be shown with: 0, 90, 180 or 270. */
    public int rotationDegrees;
    /** Metadata the container gives the track (chapters, ...), or null. */
    public Metadata metadata;

    public sm0(String id, String sampleMimeType) {
        this.a = id;
        this.p = sampleMimeType;
    }

    /** This format as the player's FormatInfo: id, label, language, flags, codecs, sample mime type and size. */
    public FormatInfo toFormatInfo() {
        FormatBuilder builder = new FormatBuilder();
        builder.id = this.a;
        builder.label = this.b;
        builder.language = this.c;
        builder.selectionFlags = this.e;
        builder.roleFlags = this.f;
        builder.codecs = this.l;
        builder.sampleMimeType = this.p;
        builder.width = this.w;
        builder.height = this.x;
        return new FormatInfo(builder);
    }

    /** The same format as media3's Format holds it, or null for null. */
    public static sm0 of(androidx.media3.common.Format format) {
        if (format == null) {
            return null;
        }
        sm0 converted = new sm0(format.id, format.sampleMimeType);
        converted.b = format.label;
        converted.c = format.language;
        converted.e = format.selectionFlags;
        converted.f = format.roleFlags;
        converted.l = format.codecs;
        converted.w = format.width;
        converted.x = format.height;
        converted.rotationDegrees = format.rotationDegrees;
        if (format.metadata != null) {
            java.util.ArrayList<Element> entries = new java.util.ArrayList<>();
            for (int i = 0; i < format.metadata.length(); i++) {
                Id3Frame frame = id3(format.metadata.get(i));
                if (frame != null) {
                    entries.add(frame);
                }
            }
            converted.metadata = new Metadata(entries.toArray(new Element[0]));
        }
        return converted;
    }

    /** A media3 ID3 frame as the code's own frame types hold it (chapters, their table of contents, text); null for others. */
    static Id3Frame id3(androidx.media3.common.Metadata.Entry entry) {
        if (entry instanceof androidx.media3.extractor.metadata.id3.ChapterFrame) {
            androidx.media3.extractor.metadata.id3.ChapterFrame chapter = (androidx.media3.extractor.metadata.id3.ChapterFrame) entry;
            return new Chapter(chapter.chapterId, chapter.startTimeMs, chapter.endTimeMs,
                    subFrames(chapter.getSubFrameCount(), chapter::getSubFrame));
        }
        if (entry instanceof androidx.media3.extractor.metadata.id3.ChapterTocFrame) {
            androidx.media3.extractor.metadata.id3.ChapterTocFrame toc = (androidx.media3.extractor.metadata.id3.ChapterTocFrame) entry;
            return new ChapterTocFrame(toc.elementId, toc.isRoot, toc.isOrdered, toc.children,
                    subFrames(toc.getSubFrameCount(), toc::getSubFrame));
        }
        if (entry instanceof androidx.media3.extractor.metadata.id3.TextInformationFrame) {
            androidx.media3.extractor.metadata.id3.TextInformationFrame text = (androidx.media3.extractor.metadata.id3.TextInformationFrame) entry;
            return new TextFrame(text.id, text.values.isEmpty() ? null : text.values.get(0));
        }
        return null;
    }

    /** The count sub-frames that get gives, as the code's frame types; those of other types left out. */
    private static Id3Frame[] subFrames(int count, java.util.function.IntFunction<androidx.media3.extractor.metadata.id3.Id3Frame> get) {
        return java.util.stream.IntStream.range(0, count).mapToObj(i -> id3(get.apply(i))).filter(Objects::nonNull).toArray(Id3Frame[]::new);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof sm0)) {
            return false;
        }
        sm0 other = (sm0) o;
        return Objects.equals(this.a, other.a) && Objects.equals(this.b, other.b) && Objects.equals(this.c, other.c)
                && this.e == other.e && this.f == other.f && Objects.equals(this.l, other.l)
                && Objects.equals(this.p, other.p) && this.w == other.w && this.x == other.x;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.a, this.p, this.c, this.w, this.x);
    }
}
