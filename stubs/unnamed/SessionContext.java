// Stand-in for smbj's session context as the signing code reads it, under this renamed name: the
// factory its MACs come from.
package unnamed;

/** The security settings of a session. */
public final class SessionContext {
    public final CornerTreatment macFactory;

    public SessionContext(CornerTreatment macFactory) {
        this.macFactory = macFactory;
    }
}
