// Stand-in for okio's Buffer as the code uses it to hold text, used under this renamed name.
package unnamed;

/** A growable buffer of text. */
public class TextBuffer {
    private final StringBuilder text = new StringBuilder();

    public TextBuffer writeText(String s) {
        text.append(s);
        return this;
    }

    public String readText() {
        String s = text.toString();
        text.setLength(0);
        return s;
    }
}
