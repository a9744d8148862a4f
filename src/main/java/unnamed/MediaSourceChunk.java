/*
 * Declares a media source chunk's loading, cancel, prepare and release operations, plus accessors
 * for its track groups, timeline, seek map, output and duration.
 */
package unnamed;

import java.io.IOException;

public interface MediaSourceChunk {
    void load(CodecConfigurationResult loadTask) throws IOException;

    LoadTask startLoad(CodecConfigurationResult loadTask, long timeUs);

    StreamOwner createOutput(HttpResponse id);

    void cancel();

    void release();

    boolean isLoading();

    void prepare();

    TrackGroups getTrackGroups();

    Timeline getTimeline();

    SeekMap getSeekMap(boolean withActualSeekMap);

    long getDurationUs(HttpResponse id);
}
