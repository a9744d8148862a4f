// Stand-in for glide objects MediaUtils.buildGlideRegistry creates under this one renamed name:
// kind 13 BitmapBytesTranscoder, 15 and 16 ByteArrayLoader factories (ByteBuffer, InputStream), 17
// ByteBufferFileLoader.Factory. OPTION is BitmapEncoder.COMPRESSION_FORMAT.
package unnamed;

/** A transcoder or model loader factory, by kind. */
public final class EncoderHolder {
    public final byte kind;

    public EncoderHolder(byte kind) {
        this.kind = kind;
    }

    /** The compression format option; unset means JPEG or PNG by alpha (BitmapEncoder.COMPRESSION_FORMAT). */
    public static final com.bumptech.glide.load.Option<android.graphics.Bitmap.CompressFormat> OPTION =
            com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat");
}
