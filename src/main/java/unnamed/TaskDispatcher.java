/*
 * One class implements many single-method interfaces: kind chooses the role, and target holds the
 * object that role works on. Each method casts target to the type it expects, so calling a method
 * that does not match the construction fails with ClassCastException. The roles cover analytics
 * and player-listener dispatch, releasing output buffers to a pool or decoder, committing content
 * from an IME, writing commands to a parcel, forwarding caption samples, building track infos,
 * mapping time to an index, and forwarding a producer.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import androidx.media3.decoder.VideoDecoderOutputBuffer;
import androidx.media3.decoder.av1.Dav1dDecoder;
import androidx.media3.decoder.ffmpeg.FfmpegAudioDecoder;
import androidx.media3.decoder.iamf.IamfDecoder;

import java.util.List;

public final class TaskDispatcher implements ChunkHandler, SelectionCallback, EventSink, ThrowingConsumer, TrackInfoFactory, SampleConsumer, ContentCommitListener, TimeIndexMapper, Producer, DecoderSelector {
   public final byte kind;
   public final Object target;

   /**
    * Kind 28 is the form whose writeTo writes a single command.
    */
   public TaskDispatcher(CommandSpec command) {
      this.kind = 28;
      Bundle bundle = Bundle.EMPTY;
      this.target = command;
   }

   /**
    * Only target is kept, and kind is fixed at 6.
    */
   public TaskDispatcher(EventCollector collector, Object target, long time) {
      this.kind = 6;
      this.target = target;
   }

   public TaskDispatcher(EventCollector collector, Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   public TaskDispatcher(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onSelection(int index) {
      ((ChoiceCallback)this.target).onItemClick(index);
   }

   @Override
   public void accept(Object value) {
      LoadTask task = (LoadTask)this.target;
      ((ResultTuple)value).handle(task);
   }

   @Override
   public void dispatch(Object listener) {
      // Each kind calls one listener method with target cast to its payload. Kinds 4 to 6 expect
      // an AnalyticsSink and the others a PlayerListener; any unlisted kind treats target as a
      // List of items.
      switch (this.kind) {
         case 4:
            EventRecord record = (EventRecord)this.target;
            ((AnalyticsSink)listener).onEvent(record);
            break;
         case 5:
            PlaybackException error = (PlaybackException)this.target;
            ((AnalyticsSink)listener).onError(error);
            break;
         case 6:
            ((AnalyticsSink)listener).getClass();
            break;
         case 11:
            MediaInfo info = (MediaInfo)this.target;
            ((PlayerListener)listener).onMetadataChanged(info);
            break;
         case 12:
            AudioSettings settings = (AudioSettings)this.target;
            ((PlayerListener)listener).onAttributesChanged(settings);
            break;
         case 13:
            VideoSizeInfo size = (VideoSizeInfo)this.target;
            ((PlayerListener)listener).onSizeChanged(size);
            break;
         case 14:
            CueBatch cues = (CueBatch)this.target;
            ((PlayerListener)listener).onGroupChanged(cues);
            break;
         case 15:
            PlayerStateHolder holder = (PlayerStateHolder)this.target;
            ((PlayerListener)listener).onMetadataChanged(holder.state.metadata);
            break;
         case 16:
            Segment segment = (Segment)this.target;
            ((PlayerListener)listener).onSettingsChanged(segment);
            break;
         default:
            List items = (List)this.target;
            ((PlayerListener)listener).onItemsChanged(items);
      }
   }

   public boolean commitContent(ContentInfoWrapper info, int flags, Bundle extras) {
      ContentReceiverView view = (ContentReceiverView)this.target;
      int sdk = Build.VERSION.SDK_INT;
      Bundle payloadExtras;
      // When bit 1 of flags is set on API 25 or later, requestPermission runs first; if it throws,
      // the commit returns false.
      if (sdk >= 25 && (flags & 1) != 0) {
         try {
            ((ContentInfoImpl)info.impl).requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }

         Parcelable parcelable = (Parcelable)((ContentInfoImpl)info.impl).unwrap();
         // The caller's extras are copied rather than changed before the content info is added
         // under the androidx key.
         if (extras == null) {
            payloadExtras = new Bundle();
         } else {
            payloadExtras = new Bundle(extras);
         }

         payloadExtras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
      } else {
         payloadExtras = extras;
      }

      ContentInfoImpl impl = (ContentInfoImpl)info.impl;
      // The content becomes a single-item ClipData built from the description and the content URI.
      ClipData clip = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
      PayloadBuilder builder;
      // API 31 and later use MetricsCollector, older versions a LegacyPayloadBuilder; both get
      // source 2 and the same link URI and extras.
      if (sdk >= 31) {
         builder = new MetricsCollector(clip, 2);
      } else {
         LegacyPayloadBuilder legacy = new LegacyPayloadBuilder();
         builder = legacy;
         legacy.clip = clip;
         legacy.source = 2;
      }

      builder.setLinkUri(impl.getLinkUri());
      builder.setExtras(payloadExtras);
      // The method returns true only when receiveContent returns null.
      return Caches.receiveContent(view, builder.build()) == null;
   }

   @Override
   public void onChunk(ReleasableBuffer buffer) {
      // Kind 1 clears the buffer and puts it back on the pool's available list. Kinds 3 and 19
      // release it to the AV1 and FFmpeg decoders, and any other kind to the IAMF decoder.
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 1:
            BufferPool pool = (BufferPool)target;
            ClearableBuffer pooled = (PooledBuffer)buffer;
            pooled.clear();
            pool.availableBuffers.add(pooled);
            break;
         case 3:
            ((Dav1dDecoder)target).releaseOutputBuffer((VideoDecoderOutputBuffer)buffer);
            break;
         case 19:
            ((FfmpegAudioDecoder)target).releaseOutputBuffer((SimpleDecoderOutputBuffer)buffer);
            break;
         default:
            ((IamfDecoder)target).releaseOutputBuffer((SimpleDecoderOutputBuffer)buffer);
      }
   }

   @Override
   public void writeTo(ParcelWriter writer, int sequence) throws RemoteException {
      // Kind 28 writes one CommandSpec; every other kind expects target to be a CommandSet.
      switch (this.kind) {
         case 28:
            CommandSpec command = (CommandSpec)this.target;
            Bundle bundle = Bundle.EMPTY;
            writer.writeCommand(sequence, command);
            break;
         default:
            writer.writeCommands(sequence, (CommandSet)this.target);
      }
   }

   @Override
   public void consumeSamples(long timeUs, SampleBuffer buffer) {
      ViewUtils.consume(timeUs, buffer, ((CaptionReader)this.target).outputs);
   }

   @Override
   public FloatMatrixList createTrackInfos(int rendererIndex, TrackGroupInfo group, int[] supports) {
      TrackParameters parameters = (TrackParameters)this.target;
      ListBuilder builder = ListFactory.builder();

      // One TrackCandidate is built per track in the group, each with that track's support value,
      // so supports needs at least group.length entries.
      for (int i = 0; i < group.length; ++i) {
         builder.add(new TrackCandidate(rendererIndex, group, i, parameters, supports[i]));
      }

      return builder.build();
   }

   @Override
   public long timeToIndex(long timeUs) {
      IndexTable table = (IndexTable)this.target;
      // Example: rate 30 and timeUs 2,500,000 give 75. The result is clamped to 0..count-1, so
      // negative times map to 0 and times past the end map to the last index.
      return Arrays2.clamp(timeUs * table.rate / 1000000L, 0L, table.count - 1L);
   }

   @Override
   public Result produce() {
      // This forwards to the pool's inner object, which must itself be a Producer.
      return ((Producer)((ConnectionPool)this.target).inner).produce();
   }
}
