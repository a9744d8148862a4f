// Stand-in for okhttp's ExchangeFinder (finds a connection for a call over its routes), used under
// this renamed name.
package unnamed;

/** Finds a connected exchange for a call. */
public interface Source {
    ExchangeQueue getConnection();

    ConnectedExchange readNext();
}
