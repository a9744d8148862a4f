// Stand-in for mbassador's EnvelopedMessageDispatcher, used under this renamed name.
package unnamed;

/** Wraps each message in an Envelope before passing it on. */
public class EnvelopeDispatcher implements MessageDispatcher {
    /** A message as enveloped handlers receive it. */
    public static class Envelope {
        public final Object message;

        public Envelope(Object message) {
            this.message = message;
        }
    }

    public final MessageDispatcher delegate;

    public EnvelopeDispatcher(MessageDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void dispatch(Object message, Iterable listeners) {
        delegate.dispatch(new Envelope(message), listeners);
    }
}
