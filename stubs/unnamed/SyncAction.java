// Stand-in for a plain no-argument action run to bring the clock in line (a Runnable under another
// name).
package unnamed;

/** One synchronisation step. */
public interface SyncAction {
    void sync();
}
