// Stand-in for media3 session's SessionResult in the role where the code names it ErrorResult: a
// result carrying an error code (for example -100, the session was disconnected).
package unnamed;

/** A session result with an error code. */
public final class ErrorResult extends CommandResult {
    public ErrorResult(int resultCode) {
        super(resultCode);
    }
}
