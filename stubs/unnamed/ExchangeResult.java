// Stand-in for okhttp's RoutePlanner.ConnectResult, used under this renamed name.
package unnamed;

/** The outcome of a connect step: a follow-up exchange to try first, an error, or neither. */
public class ExchangeResult {
    public final Exchange next;
    public final Throwable error;

    public ExchangeResult(Exchange next, Throwable error) {
        this.next = next;
        this.error = error;
    }
}
