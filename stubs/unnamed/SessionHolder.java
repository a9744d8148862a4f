// Stand-in for media3 session's MediaSessionImpl as the legacy queue update reads it, under this
// renamed name: it holds the platform session's callbacks (MediaSessionLegacyStub).
package unnamed;

/** A session and the callbacks its platform session runs. */
public final class SessionHolder {
    public final SessionCallbacks callbacks;

    public SessionHolder(SessionCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
