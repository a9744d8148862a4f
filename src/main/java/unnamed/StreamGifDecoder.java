/*
 * Decodes GIF data from an InputStream by reading every byte into memory, then wrapping the bytes
 * in a ByteBuffer for the byte-buffer GIF decoder. handles accepts a stream only when the options
 * do not disable GIF decoding and the parsers, using the array pool, detect the GIF type.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {
    public final ArrayList parsers;
    public final GifBufferDecoder byteBufferDecoder;
    public final BufferPool arrayPool;

    public StreamGifDecoder(ArrayList parsers, GifBufferDecoder byteBufferDecoder, BufferPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    // Reads the whole stream into memory and decodes it as a ByteBuffer
    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        InputStream inputStream = (InputStream) source;
        // Both the output buffer and the read chunk start at 16384 bytes, and the output grows as
        // needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] data = null;
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                // read returns -1 only at the end of the stream.
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
        }
        if (data != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return this.byteBufferDecoder.decode(byteBuffer, width, height, options);
        }
        // A null result tells the caller that no resource was produced.
        return null;
    }

    // Handles GIF data unless GIF decoding is disabled in the options
    @Override
    public final boolean handles(Object source, Options options) {
        InputStream inputStream = (InputStream) source;
        // Because && short-circuits, the type check does not read the stream when the option
        // disables GIF decoding.
        return !((Boolean) options.get(GifDecodeOptions.DISABLE_GIF)).booleanValue() && ImageType.GIF == MediaTypes.getType(this.parsers, inputStream, this.arrayPool);
    }
}
