// Stand-in for glide's ResourceDecoder as the bitmap decoders of MediaUtils.buildGlideRegistry are
// typed under this renamed name (the code's own ResourceDecoder stand-in is a different role).
package unnamed;

/** A bitmap decoder that can be registered and wrapped by a drawable decoder. */
public interface Decoder {
}
