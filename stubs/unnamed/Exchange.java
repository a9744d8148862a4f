// Stand-in for okhttp's RoutePlanner.Plan (one way to connect a call), used under this renamed
// name.
package unnamed;

import java.io.IOException;

/** A planned connection: connect it in two steps, then take its result. */
public interface Exchange {
    boolean isReady();

    ExchangeResult startConnect();

    ExchangeResult finishConnect();

    ConnectedExchange result() throws IOException;
}
