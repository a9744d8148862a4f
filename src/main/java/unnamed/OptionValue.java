package unnamed;

/** The value chosen for one option of an options screen. */
public final class OptionValue {
    public final Object value;

    public OptionValue(Object value) {
        this.value = value;
    }
}
