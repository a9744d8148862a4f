// Stand-in for media3's DecoderReuseEvaluation, used under this renamed name.
package unnamed;

/** Whether a decoder was kept across a format change, and why not. */
public class DecoderReuseEvaluation {
    public final String decoderName;
    public final int result;
    public final int discardReasons;

    public DecoderReuseEvaluation(String decoderName, int result, int discardReasons) {
        this.decoderName = decoderName;
        this.result = result;
        this.discardReasons = discardReasons;
    }
}
