// Stand-in for a charset match (ICU's CharsetMatch), under the name the code uses.
package unnamed;

/** A charset a recognizer found, with its confidence (1..100). */
public final class DetectionResult {
    public final DetectorInput input;
    public final EncodingRecognizer recognizer;
    public final int confidence;

    public DetectionResult(DetectorInput input, EncodingRecognizer recognizer, int confidence) {
        this.input = input;
        this.recognizer = recognizer;
        this.confidence = confidence;
    }
}
