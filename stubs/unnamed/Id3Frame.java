// Stand-in for media3's Id3Frame (androidx.media3.extractor.metadata.id3.Id3Frame), the base of
// the ID3 frames the code defines (ChapterTocFrame, EncapsulatedObjectFrame).
package unnamed;

/** An ID3 frame, known by its four-character id. */
public abstract class Id3Frame implements Element {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    @Override
    public FormatInfo getWrappedFormat() {
        return null;
    }

    @Override
    public byte[] getWrappedBytes() {
        return null;
    }

    @Override
    public void populate(MetadataBuilder builder) {
    }

    @Override
    public String toString() {
        return id;
    }
}
