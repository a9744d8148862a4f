// Stand-in for Guava's Joiner, renamed aa0 in the code: joins parts with a separator.
package unnamed;

public final class aa0 {
    private final String separator;

    public aa0(String separator) {
        this.separator = separator;
    }

    /** The parts' strings joined with the separator. */
    public String c(Iterable parts) {
        StringBuilder out = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                out.append(separator);
            }
            out.append(part);
            first = false;
        }
        return out.toString();
    }
}
