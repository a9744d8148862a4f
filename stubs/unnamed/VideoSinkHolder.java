// Stand-in for media3's VideoSink.Listener, used under this renamed name.
package unnamed;

import androidx.media3.exoplayer.video.VideoSink.VideoSinkException;

/** Told about video sink errors. */
public interface VideoSinkHolder {
    void onVideoSinkError(VideoSinkException error);
}
