/*
 * Extractor that handles additional data for tracks whose output is a DolbyVisionRewriter that is
 * rewriting and not profile 8. It scans each block as length-prefixed HEVC NAL units and hands the
 * last unit of type 62 to the rewriter, preceded by the four-byte start code. Id 4, empty blocks,
 * blocks over 8 MiB and all other tracks go to BaseExtractor's handling.
 */
package unnamed;

public final class SuperframeExtractor extends BaseExtractor {
   public byte[] buffer = new byte[0];
   public final int[] lastRange = new int[2];

   public SuperframeExtractor(CornerTreatment treatment) {
      super(treatment);
   }

   @Override
   public final void handleAdditionalData(TrackHolder track, int id, SampleInput input, int size) {
      DolbyVisionRewriter rewriter = null;
      if (track != null) {
         TrackOutput output = track.output;
         if (output instanceof DolbyVisionRewriter) {
            rewriter = (DolbyVisionRewriter)output;
         }
      }

      if (rewriter != null && rewriter.rewriting && !rewriter.isProfile8 && id != 4 && size > 0 && size <= 8388608) {
         byte[] data = this.buffer;
         // The scratch buffer grows to the largest block seen so far and is reused, never shrunk.
         if (data.length < size) {
            data = new byte[size];
            this.buffer = data;
         }

         input.readFully(data, 0, size);
         data = this.buffer;
         int lengthSize = track.lengthFieldSize;
         // Length fields must be 1 to 4 bytes wide, as set by the track's lengthFieldSize.
         if (lengthSize > 0 && lengthSize <= 4 && size >= 0 && size <= data.length) {
            int unitStart = -1;
            int offset = 0;
            int unitLength = 0;

            while (true) {
               int payloadStart = offset + lengthSize;
               // Parsing stops once no full length field fits. A unit is handed over only when the
               // units tiled the block exactly, ending at size.
               if (payloadStart > size) {
                  if (offset == size && unitStart >= 0) {
                     int[] range = this.lastRange;
                     range[0] = unitStart;
                     range[1] = unitLength;
                     byte[] source = this.buffer;
                     // Pending data is the start code followed by the unit, so total is 4 bytes
                     // more than unitLength; the rewriter's array is reused when it is large
                     // enough.
                     int total = 4 + unitLength;
                     byte[] pending = rewriter.pendingData;
                     if (pending.length < total) {
                        pending = new byte[total];
                        rewriter.pendingData = pending;
                     }

                     System.arraycopy(DolbyVisionConfig.NAL_START_CODE, 0, pending, 0, 4);
                     System.arraycopy(source, unitStart, rewriter.pendingData, 4, unitLength);
                     rewriter.pendingLength = total;
                     rewriter.fromEnhancementLayer = true;
                  }
                  return;
               }

               long length = 0L;

               for (int j = 0; j < lengthSize; ++j) {
                  // The length is read big-endian: with a 4-byte field 00 00 00 05, the unit is 5
                  // bytes long.
                  length = length << 8 | data[offset + j] & 255;
               }

               // A unit shorter than the 2-byte HEVC NAL header abandons the whole block without a
               // result.
               if (length < 2L) {
                  return;
               }

               // A unit that runs past the end of the block also abandons it.
               if (payloadStart + length > size) {
                  return;
               }

               // remember the last HEVC NAL unit of type 62
               if ((data[payloadStart] >> 1 & 63) == 62) {
                  unitLength = (int)length;
                  unitStart = payloadStart;
               }

               offset = payloadStart + (int)length;
            }
         }
      } else {
         super.handleAdditionalData(track, id, input, size);
      }
   }
}
