/*
 * Runs every byte that is fed or written through a keyed message authenticator before handing the
 * same data on to the next reader, so the MAC covers exactly the stream passed downstream.
 */
package unnamed;

import java.security.Key;

/**
 * Decorator for a {@link BufferReader} that maintains a {@link
 * MessageAuthenticator}.
 * <p>
 * The underlying buffer handler gets called after the mac update.
 */
public final class CipherMacSink extends BufferReader {
    public final BufferReader next;
    public final MessageAuthenticator mac;

    public CipherMacSink(CipherParams params, BufferReader next) throws com.hierynomus.security.SecurityException {
        this.next = next;
        final Key key = params.key;
        final CornerTreatment macFactory = ((SessionContext) params.session).macFactory;
        // The authenticator is picked by the key's algorithm name and keyed with the key's encoded
        // bytes, so it is ready before the first feed or write.
        mac = CornerTreatment.create(key.getAlgorithm());
        mac.init(key.getEncoded());
    }

    @Override
    public final void feed(BufferReader buf) {
        mac.update(buf.rpos, buf.array, buf.available());
        next.feed(buf);
    }

    @Override
    public final void writeByte(byte val) {
        mac.update(val);
        next.writeByte(val);
    }

    @Override
    public final DigestOutput writeBytes(byte[] data, int len) {
        mac.update(0, data, len);
        next.writeBytes(data, len);
        return this;
    }
}
