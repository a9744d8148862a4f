// Stand-in for media3's MatroskaExtractor.Track (androidx.media3.extractor.mkv.MatroskaExtractor
// .Track) in the form BaseExtractor hands it to the code under this renamed name: the track's
// output and NAL length field size. Other roles of the name add their own members.
package unnamed;

/** A track being extracted. */
public class TrackHolder {
    /** The code's output of the track, or null when it is not one of the code's outputs. */
    public final TrackOutput output;
    /** Size in bytes of the NAL unit length fields of the track's samples. */
    public final int lengthFieldSize;
    /** The media3 track this holder shows, or null. */
    public final Object track;

    /** In its RTSP role (media3's RtspMediaPeriod.RtspLoaderWrapper): the track's RTP load. */
    public RtpLoadable loadable;

    public TrackHolder(TrackOutput output, int lengthFieldSize, Object track) {
        this.output = output;
        this.lengthFieldSize = lengthFieldSize;
        this.track = track;
    }
}
