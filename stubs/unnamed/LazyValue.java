// Stand-in for guava's Supplier (com.google.common.base.Supplier) under this renamed name.
package unnamed;

/** Gives a value. */
public interface LazyValue {
    Object get();
}
