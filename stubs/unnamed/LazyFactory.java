// Stand-in for guava's ForwardingObject, the base that DelegatingScheduledFuture extends under this
// renamed name (the byte names which of the library's classes merged under it this one is).
package unnamed;

/** An object that forwards to delegate(); it prints as its delegate. */
public abstract class LazyFactory {
    public final byte kind;

    public LazyFactory(byte kind) {
        this.kind = kind;
    }

    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }

    /**
     * The browser's place saving, which the code also calls under this name: saves a place
     * typed in the add-place dialog, with its password (PlaceStore holds the logic).
     */
    public static void savePlace(android.content.Context context, MediaItemInfo place, String password) {
        PlaceStore.save(context, place, password);
    }

    /** Saves a place again with the user and password given after a refused sign-in. */
    public static void store(android.content.Context context, MediaItemInfo place, String password) {
        PlaceStore.save(context, place, password);
    }

    /**
     * guava's Suppliers.memoize, which the code also calls under this name: asks supplier once,
     * on the first get, and then keeps giving that value.
     */
    public static LazyValue lazy(final LazyValue supplier) {
        return new LazyValue() {
            private volatile boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = supplier.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
