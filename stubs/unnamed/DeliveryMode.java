// Stand-in for mbassador's Invoke (delivery mode), used under this renamed name.
package unnamed;

/** Whether a handler runs on the publishing thread or on another one. */
public enum DeliveryMode {
    Synchronously,
    Asynchronously
}
