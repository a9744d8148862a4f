// Stand-in for the request context a FormatConsumer receives with its items (a library type under a
// renamed name); no caller reads its members.
package unnamed;

/** The context of one request whose produced items are delivered together. */
public class RequestContext {
}
