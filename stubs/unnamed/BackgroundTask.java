// Stand-in for the task type a loader submits to its background executor (a Runnable), used under
// this renamed name.
package unnamed;

/** Work run on a background thread. */
public interface BackgroundTask extends Runnable {
}
