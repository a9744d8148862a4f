// Stand-in for glide objects MediaUtils.buildGlideRegistry creates under this renamed name: kind
// 17 GifDrawableBytesTranscoder, kind 12 the ParcelFileDescriptor FileLoader.FileOpener.
package unnamed;

/** A transcoder or file opener, by kind. */
public final class EncoderHolderB {
    public final byte kind;

    public EncoderHolderB(byte kind) {
        this.kind = kind;
    }
}
