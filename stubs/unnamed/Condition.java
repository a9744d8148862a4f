// Stand-in for Guava's Predicate (com.google.common.base.Predicate) as the shrunk media library
// carries it, under this renamed name.
package unnamed;

public interface Condition {
    boolean apply(Object object);
}
