// Stand-in for media3's TextInformationFrame (an ID3 text frame such as "TIT2", the title) under
// the name the code uses.
package unnamed;

public final class TextFrame extends Id3Frame {
    public final String text;

    public TextFrame(String id, String text) {
        super(id);
        this.text = text;
    }
}
