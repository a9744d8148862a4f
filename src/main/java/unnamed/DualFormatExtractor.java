/*
 * Image extractor that pairs a primary extractor with a SniffedFormat fallback, for HEIF when
 * formatType is 0 or JPEG when it is 1, and sends reads and seeks to whichever becomes the
 * delegate. init stores the output and, when there is no primary, makes the fallback the delegate
 * at once. Otherwise the first read sniffs the input, picks the primary or the fallback, replays
 * any seek recorded in the meantime and initializes the chosen one. init must therefore run before
 * read, so that the delegate receives a non-null output.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.extractor.PositionHolder;

import java.io.IOException;
import java.util.List;

public final class DualFormatExtractor implements Extractor {
    public final byte formatType;
    public final SniffedFormat fallbackExtractor;
    public final Extractor primaryExtractor;
    public Extractor delegate;
    /**
     * Latest seek requested while no delegate exists; the first read applies it and then clears
     * it.
     */
    public Pair pendingSeek;

    /**
     * Bit 0 of i suppresses the primary extractor: with i = 1 only the fallback exists, and with i
     * = 0 a JpegExtractor or HeifExtractor is built. formatType 1 sets up JPEG, and any other
     * value sets up HEIF.
     */
    public DualFormatExtractor(final int i, byte formatType) {
        this.formatType = formatType;
        switch (formatType) {
            case 1:
                this.fallbackExtractor = new SniffedFormat("image/jpeg", 65496, 2);
                this.primaryExtractor = (i & 1) == 0 ? new JpegExtractor() : null;
                break;
            default:
                this.fallbackExtractor = new SniffedFormat("image/heif", -1, -1);
                this.primaryExtractor = (i & 1) != 0 ? null : new HeifExtractor();
                break;
        }
    }

    public ExtractorOutput output;

    /**
     * {@inheritDoc}
     *
     * @param input The {@link ExtractorInput} from which to obtain the file data.
     */
    @Override
    public final boolean sniff(final ExtractorInput input) {
        boolean s;
        // For HEIF the check is AppHelper.seekToMoov, first with true when a primary exists, then
        // with false after peekPosition is rewound to 0. For JPEG it is the primary's sniff, then
        // the fallback's. Success at either step returns true.
        switch (this.formatType) {
            case 0:
                s = true;
                if (primaryExtractor == null || !AppHelper.seekToMoov(input, s)) {
                    ((BufferedExtractorInput) input).peekPosition = 0;
                    if (!AppHelper.seekToMoov(input, false)) {
                        s = false;
                    }
                }
                return s;
            default:
                s = true;
                if (primaryExtractor == null || !this.primaryExtractor.sniff(input)) {
                    ((BufferedExtractorInput) input).peekPosition = 0;
                    if (!this.fallbackExtractor.sniff(input)) {
                        s = false;
                    }
                }
                return s;
        }
    }

    /**
     * Without a primary extractor the fallback extractor is used right away.
     *
     * @param output An {@link ExtractorOutput} to receive extracted data.
     */
    @Override
    public final void init(ExtractorOutput output) {
        SniffedFormat fallbackExtractor;
        this.output = output;
        boolean a;
        switch (this.formatType) {
            case 0:
                a = primaryExtractor == null;
                fallbackExtractor = this.fallbackExtractor;
                break;
            default:
                a = primaryExtractor == null;
                fallbackExtractor = this.fallbackExtractor;
                break;
        }
        // With a primary present the delegate stays null here, so that read can choose it from the
        // actual data.
        if (a) {
            this.delegate = fallbackExtractor;
            fallbackExtractor.init(output);
        }
    }

    /**
     * Picks the delegate on the first call, then reads through it.
     *
     * @param input          The {@link ExtractorInput} from which data should be read.
     * @param positionHolder Passed on to the delegate.
     * @return The delegate's result.
     */
    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
        switch (this.formatType) {
            case 0:
                if (this.delegate != null) {
                    break;
                }
                // Reached only on the first read with a primary present, because init sets the
                // delegate whenever the primary is absent; the getClass call that follows
                // therefore acts as a null check on the primary.
                Assertions.checkState(delegate == null);
                ((HeifExtractor) this.primaryExtractor).getClass();
                this.delegate = AppHelper.seekToMoov(input, true) ? this.primaryExtractor : this.fallbackExtractor;
                // Rewinds the peeking done by the sniff back to the read position, so the chosen
                // delegate sees the same bytes.
                input.resetPeekPosition();
                final Pair pair = this.pendingSeek;
                // A seek made before this first read, for example seek(0, 5000), is replayed on
                // the delegate before its init. Only the last such pair survives, because seek
                // overwrites pendingSeek.
                if (pair != null) {
                    this.delegate.seek((Long) pair.first, (Long) this.pendingSeek.second);
                    this.pendingSeek = null;
                }
                this.delegate.init(this.output);
                break;
            default:
                if (this.delegate != null) {
                    break;
                }
                Assertions.checkState(delegate == null);
                ((JpegExtractor) this.primaryExtractor).getClass();
                this.delegate = this.primaryExtractor.sniff(input) ? this.primaryExtractor : this.fallbackExtractor;
                input.resetPeekPosition();
                final Pair pair2 = this.pendingSeek;
                if (pair2 != null) {
                    this.delegate.seek((Long) pair2.first, (Long) this.pendingSeek.second);
                    this.pendingSeek = null;
                }
                this.delegate.init(this.output);
                break;
        }
        return this.delegate.read(input, positionHolder);
    }

    /**
     * Seeks the delegate, or keeps the seek until a delegate has been chosen.
     */
    @Override
    public final void seek(final long n, final long n2) {
        switch (this.formatType) {
            case 0:
                if (this.delegate != null) {
                    this.delegate.seek(n, n2);
                } else {
                    pendingSeek = Pair.create(n, n2);
                }
                return;
            default:
                if (this.delegate != null) {
                    this.delegate.seek(n, n2);
                } else {
                    this.pendingSeek = Pair.create(n, n2);
                }
        }
    }

    /**
     * Releases the primary extractor, if any.
     */
    @Override
    public final void release() {
        switch (this.formatType) {
            case 0:
                // The cast follows formatType: 0 means HeifExtractor, and any other value means
                // JpegExtractor.
                final HeifExtractor heifExtractor = (HeifExtractor) this.primaryExtractor;
                if (heifExtractor != null) {
                    heifExtractor.release();
                }
                break;
            default:
                final JpegExtractor jpegExtractor = (JpegExtractor) this.primaryExtractor;
                if (jpegExtractor != null) {
                    jpegExtractor.release();
                }
        }
    }

    @Override
    public final List getFormats() {
        // Always returns the shared FloatMatrixList.EMPTY constant, whatever has been extracted.
        return FloatMatrixList.EMPTY;
    }

    /**
     * Returns this extractor.
     */
    @Override
    public final Extractor getSelf() {
        return this;
    }

}
