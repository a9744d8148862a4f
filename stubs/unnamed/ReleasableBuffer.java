// Stand-in for media3's DecoderOutputBuffer (androidx.media3.decoder.DecoderOutputBuffer) in the
// role the code gives it under this renamed name: an output buffer handed back to the decoder
// that owns it once its contents are used.
package unnamed;

/** A decoder output buffer that its owner takes back for reuse. */
public interface ReleasableBuffer {
}
