// Stand-in for guava's Function as its transforms call it, used under this renamed name.
package unnamed;

/** Turns a future's value into the transform's result. */
public interface ResultFunction {
    Object apply(Object input) throws Exception;
}
