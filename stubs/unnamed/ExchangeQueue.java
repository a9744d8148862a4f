// Stand-in for okhttp's RoutePlanner (the routes of a call, planned one by one), used under this
// renamed name.
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/** The exchanges left to try for a call: deferred ones first, then the planned routes. */
public class ExchangeQueue {
    public final Call call;
    public final Deque<Exchange> deferred = new ArrayDeque<>();
    private final Iterator<Exchange> routes;

    public ExchangeQueue(Call call, List<Exchange> routes) {
        this.call = call;
        this.routes = routes.iterator();
    }

    /** The next exchange to try; throws when none is left. */
    public Exchange nextExchange() throws IOException {
        if (!deferred.isEmpty()) {
            return deferred.removeFirst();
        }
        if (routes.hasNext()) {
            return routes.next();
        }
        throw new IOException("exhausted all routes");
    }

    /** Whether another exchange can be tried after {@code failed}. */
    public boolean hasNext(Exchange failed) {
        return !deferred.isEmpty() || routes.hasNext();
    }
}
