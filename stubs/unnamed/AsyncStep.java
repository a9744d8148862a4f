// Stand-in for guava's AsyncFunction, used under this renamed name: the next step of a future chain.
package unnamed;

/** Turns the result of one future into the future of the next step. */
public interface AsyncStep {
    ResultFuture apply(Object input);
}
