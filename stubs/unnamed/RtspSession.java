// Stand-in for media3's RtspMediaPeriod (the tracks, seeks and transport of an RTSP session),
// used under this renamed name.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The state of an RTSP session: tracks, pending seeks, UDP or TCP, and errors. */
public class RtspSession {
    /** The RTSP client: state 1 means playing. */
    public static class Client {
        public int state;
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Client client = new Client();
    public final List<TrackHolder> trackHolders = new ArrayList<>();
    public final ArrayList<TrackWrapper> trackWrappers = new ArrayList<>();
    /** Holds the session's RtpChannel. */
    public MultiTypeDelegate sessionHandle;
    public boolean usingTcp;
    public boolean prepared;
    public boolean resetRequested;
    public int retryCount;
    public long requestedSeekPositionUs = -9223372036854775807L;
    public long pendingSeekPositionUs = -9223372036854775807L;
    public long pendingTcpSeekPositionUs = -9223372036854775807L;
    public RtspPlaybackException playbackError;
    public IOException sourceError;

    public boolean isSeekPending() {
        return pendingSeekPositionUs != -9223372036854775807L;
    }

    /** Seeks every track to the position, which stays pending until the server confirms it. */
    public void seekInternal(long positionUs) {
        pendingSeekPositionUs = positionUs;
        for (TrackWrapper wrapper : trackWrappers) {
            wrapper.loaded = false;
        }
    }

    /** Starts the session again over TCP (interleaved RTP). */
    public void retryWithTcp() {
        usingTcp = true;
        prepared = false;
        for (TrackWrapper wrapper : trackWrappers) {
            wrapper.loaded = false;
        }
    }

    /** Tracks still loading: not cancelled and not loaded to their end. */
    public int pendingLoadCount() {
        int count = 0;
        for (TrackWrapper wrapper : trackWrappers) {
            if (!wrapper.canceled && !wrapper.loaded) {
                count++;
            }
        }
        return count;
    }
}
