/*
 * Single-method callback that hands its implementation a ControllerKey together with an int
 * position.
 */
package unnamed;

public interface OnItemListener { void onItem(ControllerKey key, int position); }
