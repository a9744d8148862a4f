// Stand-in for media3's listener-with-executor pairs (as in PlaybackVideoGraphWrapper's listeners),
// used under this renamed name.
package unnamed;

import androidx.media3.common.Format;

import java.util.concurrent.Executor;

/** A listener, the executor it is called on, and the input format at the time. */
public class ListenerEntry {
    public final VideoSinkHolder listener;
    public final Executor executor;
    public Format inputFormat;

    public ListenerEntry(VideoSinkHolder listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
