/*
 * Serves two roles, depending on which constructor built it. The Uri/type form answers decoder
 * queries for playback, and the format/key form writes a sample format into a parcel. primary and
 * secondary hold the objects of one form only, so calling the other role's method fails with
 * ClassCastException.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import androidx.media3.decoder.ffmpeg.FfmpegLibrary;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.obnerex.player.PlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DolbyVisionDecoderSelector implements DecoderSelector, CodecSelector {
   public final Object primary;
   public final Object secondary;
   public final boolean primaryFlag;
   public final boolean secondaryFlag;

   public DolbyVisionDecoderSelector(SampleFormat format, boolean primaryFlag, boolean secondaryFlag, ControllerKey key) {
      this.primary = format;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
      this.secondary = key;
   }

   public DolbyVisionDecoderSelector(Uri uri, String type, boolean primaryFlag, boolean secondaryFlag) {
      this.primary = uri;
      this.secondary = type;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
   }

   @Override
   public List getDecoderInfos(String mimeType, boolean requiresSecure, boolean requiresTunneling) throws MediaCodecUtil.DecoderQueryException {
      Uri uri = (Uri)this.primary;
      String type = (String)this.secondary;
      // On a television, an audio type in deviceAudioFormats gets no decoders when the item is
      // forced to FFmpeg. It also gets none when neither flag is set, the type has not been moved
      // back to the device, and FFmpeg supports it.
      if (PlayerActivity.isTelevision && PlayerActivity.deviceAudioFormats.contains(mimeType)
            && (PlayerActivity.isForcedFfmpeg(uri, type)
               || !this.primaryFlag && !this.secondaryFlag && !PlayerActivity.movedBackToDevice.contains(mimeType) && FfmpegLibrary.supportsFormat(mimeType))) {
         return Collections.emptyList();
      } else if (PlayerActivity.dolbyVisionAsHevc && "video/dolby-vision".equals(mimeType)) {
         // HEVC decoders are listed ahead of the Dolby Vision ones
         List decoders = new ArrayList(DecoderQuery.getDecoderInfos("video/hevc", requiresSecure, requiresTunneling));
         // The Dolby Vision decoders still follow the HEVC ones, so they remain candidates after
         // them.
         decoders.addAll(DecoderQuery.getDecoderInfos(mimeType, requiresSecure, requiresTunneling));
         return decoders;
      } else {
         return DecoderQuery.getDecoderInfos(mimeType, requiresSecure, requiresTunneling);
      }
   }

   @Override
   public void writeTo(ParcelWriter writer, int sequence) throws RemoteException {
      // This is valid only for the format/key constructor; the key contributes just its code.
      writer.writeFormat(sequence, (SampleFormat)this.primary, this.primaryFlag, this.secondaryFlag, ((ControllerKey)this.secondary).code);
   }
}
