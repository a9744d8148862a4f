// Stand-in for the start step of guava's async tasks (the work run before the result future is
// handed over), used under this renamed name.
package unnamed;

/** Work run once, before the future it feeds is taken over. */
public interface StartTask extends Runnable {
}
