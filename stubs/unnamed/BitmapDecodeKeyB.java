// Stand-in for glide's AssetFileDescriptor VideoDecoder.MediaInitializer and
// UrlUriLoader.StreamFactory, which the code creates under this renamed name in
// MediaUtils.buildGlideRegistry.
package unnamed;

/** The asset file descriptor media initializer; also the http(s) Uri loader factory. */
public final class BitmapDecodeKeyB {
    public BitmapDecodeKeyB() {
    }
}
