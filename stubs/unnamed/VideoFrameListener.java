// Stand-in for media3's VideoFrameMetadataListener (androidx.media3.exoplayer.video.
// VideoFrameMetadataListener), which the code implements under this renamed name.
package unnamed;

import android.media.MediaFormat;

/** Told about each video frame just before it is released to the output. */
public interface VideoFrameListener {
    void onVideoFrameRendered(long presentationTimeUs, long releaseTimeNs, FormatInfo format, MediaFormat mediaFormat);
}
