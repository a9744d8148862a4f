// Stand-in for media3's forwarding extractor pattern: an Extractor that hands every call to the
// extractor it wraps. Subclasses override what they change.
package unnamed;

import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.util.List;

/** Forwards every call to {@link #delegate}. */
public abstract class ForwardingExtractor implements Extractor {
    public final Extractor delegate;

    public ForwardingExtractor(Extractor delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean sniff(ExtractorInput input) {
        return delegate.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        delegate.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return delegate.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        delegate.seek(position, timeUs);
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public List getFormats() {
        return delegate.getFormats();
    }

    @Override
    public Extractor getSelf() {
        return delegate.getSelf();
    }
}
