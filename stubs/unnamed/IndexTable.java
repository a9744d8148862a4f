// Stand-in for a media3 table of evenly spaced entries (frames or thumbnail tiles at a fixed rate),
// which the code uses under this renamed name to map a time to an entry.
package unnamed;

/** count entries, rate entries per second. */
public final class IndexTable {
    /** Entries per second. */
    public final long rate;
    /** Number of entries. */
    public final long count;

    public IndexTable(long rate, long count) {
        this.rate = rate;
        this.count = count;
    }
}
