package unnamed;

/** A room member that is buffering: since when (elapsed realtime) and the member's name. */
public final class BufferingInfo {
    public final long since;
    public final String name;

    public BufferingInfo(long since, String name) {
        this.since = since;
        this.name = name;
    }
}
