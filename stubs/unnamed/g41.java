// Stand-in for the library's logger factory (SLF4J LoggerFactory.getLogger) under this renamed
// name.
package unnamed;

/** Makes loggers tagged by class. */
public final class g41 {
    private g41() {
    }

    /** A logger tagged with the simple name of type. */
    public static TagLogger b(Class type) {
        return new TagLogger(type.getSimpleName());
    }
}
