// Stand-in for a charset recognizer (ICU's CharsetRecognizer), under the name the code uses.
package unnamed;

/** Recognizes one charset. */
public interface EncodingRecognizer {
    String getCharsetName();

    /** A match with its confidence, or null when the input is not in this charset. */
    DetectionResult createHolder(DetectorInput input);
}
