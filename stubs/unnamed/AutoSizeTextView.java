// Stand-in for androidx.core's AutoSizeableTextView, under the name the code uses: a text view
// that fits its text size between a minimum and a maximum.
package unnamed;

/** A text view whose text size fits its bounds. */
public interface AutoSizeTextView {
    void setAutoSizeTextTypeUniformWithConfiguration(int minSize, int maxSize, int step, int unit);
}
