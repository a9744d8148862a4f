/*
 * Decodes images through Android's ImageDecoder in one of three modes chosen by decoderType. Types
 * 0 and 1 hand ByteBuffer or InputStream sources to the animated decoder. They accept only
 * animated WebP, or animated AVIF on SDK 31 and later. Any other type decodes a still bitmap,
 * accepts every source and wraps the result in a BitmapResult with its CornerTreatment payload.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageSourceDecoder implements SourceDecoder {
   public final byte decoderType;
   public final Object payload;

   public ImageSourceDecoder() {
      // Type 2 is the still-bitmap path, and its payload is the CornerTreatment given to each
      // BitmapResult.
      this.decoderType = 2;
      this.payload = new CornerTreatment((byte)14);
   }

   /**
    * Used with type 0 or 1, where the payload is the animated decoder whose header parsers and
    * buffer pool handles uses.
    */
   public ImageSourceDecoder(AnimatedSourceDecoder decoder, byte type) {
      this.decoderType = type;
      this.payload = decoder;
   }

   @Override
   public DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
      // The cast of source must match the type: type 0 takes a ByteBuffer, and type 1 takes an
      // InputStream that is first copied into a buffer.
      switch(this.decoderType) {
         case 0:
            return AnimatedSourceDecoder.decodeAnimated(ImageDecoder.createSource((ByteBuffer)source), width, height, options);
         case 1:
            return AnimatedSourceDecoder.decodeAnimated(ImageDecoder.createSource(StreamBuffers.fromStream((InputStream)source)), width, height, options);
         default:
            return this.decodeSource(Logger2.asSource(source), width, height, options);
      }
   }

   @Override
   public boolean handles(Object source, DecodeOptions options) {
      byte type = this.decoderType;
      Object payload = this.payload;
      switch(type) {
         // Detection for types 0 and 1 reads the image header; any other image type is refused.
         case 0: {
            ImageHeaderParser.ImageType imageType = BitmapLoader.typeOfBuffer(((AnimatedSourceDecoder)payload).headerParsers, (ByteBuffer)source);
            return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                  || Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
         }
         case 1: {
            AnimatedSourceDecoder decoder = (AnimatedSourceDecoder)payload;
            ImageHeaderParser.ImageType imageType = BitmapLoader.typeOfStream(decoder.headerParsers, (InputStream)source, decoder.bufferPool);
            return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                  || Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
         }
         // The still-bitmap path does not filter by source: it always reports that it can decode.
         default:
            Logger2.asSource(source);
            return true;
      }
   }

   /**
    * Casts payload to CornerTreatment, so this only works on an instance built with the
    * no-argument constructor.
    */
   public BitmapResult decodeSource(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
      // TargetSizeListener receives the requested size and options and shapes the decode as
      // ImageDecoder reads the header.
      Bitmap bitmap = ImageDecoder.decodeBitmap(source, new TargetSizeListener(width, height, options));
      // Level 2 is Log.VERBOSE. The message logs the decoded size next to the requested size, such
      // as "Decoded [400x300] for [200x150]".
      if (Log.isLoggable("BitmapImageDecoder", 2)) {
         StringBuilder message = new StringBuilder();
         message.append("Decoded [");
         message.append(bitmap.getWidth());
         message.append("x");
         message.append(bitmap.getHeight());
         message.append("] for [");
         message.append(width);
         message.append("x");
         message.append(height);
         message.append("]");
         Log.v("BitmapImageDecoder", message.toString());
      }

      return new BitmapResult((CornerTreatment)this.payload, bitmap);
   }
}
