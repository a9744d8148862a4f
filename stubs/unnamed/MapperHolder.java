// Stand-in for the holder of a late-bound function that the code reads under this renamed name: a
// ChainedFunction looks up mapper here on every call, so it can be set after the chain is built.
package unnamed;

/** Holds the current mapper. */
public class MapperHolder {
    public Object mapper;
}
