// Stand-in for the dcerpc helper that fails with a message built from parts (an unexpected PDU
// type), used under this renamed name.
package unnamed;

/** Fails with the parts joined as the message. */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void fail(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalStateException(message.toString());
    }
}
