// Stand-in for the libdovi binding (native libdovi through JNI), which the code names
// RpuConverter: it rewrites the Dolby Vision RPUs of a frame as the TransformStrategy says.
// libdovi is not available to this build, so making a converter fails the way a failed native
// load does, with UnsatisfiedLinkError, and the callers take their "no libdovi" path.
package unnamed;

import java.nio.ByteBuffer;

/** Rewrites the RPU NAL units of one frame in place. */
public final class RpuConverter {
    public final TransformStrategy strategy;

    public RpuConverter(TransformStrategy strategy) {
        this.strategy = strategy;
        throw new UnsatisfiedLinkError("libdovi is not available here");
    }

    /**
     * Converts the first {@code length} bytes of {@code frame} (Annex B NAL units) in place and
     * returns the new length.
     */
    public int convert(ByteBuffer frame, int length) {
        throw new UnsatisfiedLinkError("libdovi is not available here");
    }
}
