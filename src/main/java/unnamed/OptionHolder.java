package unnamed;

/** One row of an options list, bound by its adapter. */
public final class OptionHolder {
    /** The list's adapter, holding the controller its rows report to. */
    public static final class Adapter {
        public Object controller;
    }

    public final Adapter adapter;

    public OptionHolder(Adapter adapter) {
        this.adapter = adapter;
    }
}
