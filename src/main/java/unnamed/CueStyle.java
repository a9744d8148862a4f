package unnamed;

/** Told about the value of a slider setting (TextCue) as it is set. */
public interface CueStyle {
    /** The setting was moved to value. */
    void onValueChanged(double value);
}
