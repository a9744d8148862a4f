// Stand-in for guava's SettableFuture, under this renamed name.
package unnamed;

/** A future completed by whoever holds it. */
public final class SettableResult extends SettableBase {
    public static SettableResult create() {
        return new SettableResult();
    }
}
