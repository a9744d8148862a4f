/*
 * Immutable cue that holds text, a style, and an x and y position; the constructor takes a String
 * and stores it as a CharSequence.
 */
package unnamed;

public final class TextCue {

    public final CharSequence text;
    public final CueStyle style;
    public final double positionX;
    public final double positionY;
    
    public TextCue(String text, double positionX, double positionY, CueStyle style) {
        this.text = text;
        this.positionX = positionX;
        this.positionY = positionY;
        this.style = style;
    }
}
