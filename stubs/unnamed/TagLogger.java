// Stand-in for the library's per-class logger (the SLF4J Logger the library gets from its logger
// factory) under this renamed name.
package unnamed;

/** Logs under one tag. */
public final class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }
}
