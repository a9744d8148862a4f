/*
 * Callback receiving a list of items with its request context and key.
 */
package unnamed;

import java.util.List;

public interface FormatConsumer {
   void deliver(RequestContext context, ControllerKey key, List items);
}
