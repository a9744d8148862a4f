package unnamed;

/** Gives the subtitle view a sync panel choice works on, or null when it shows nothing. */
public interface SubtitleTrackSource {
    SubtitleTrack currentTrack();
}
