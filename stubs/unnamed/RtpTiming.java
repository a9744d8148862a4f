// Stand-in for media3's RtpExtractor timing state (first timestamp and sequence number of an RTP
// stream), used under this renamed name.
package unnamed;

/** Where an RTP stream starts; locked once the first packet has been read. */
public class RtpTiming {
    public boolean locked;
    public long firstTimestamp = -9223372036854775807L;
    public int firstSequenceNumber = -1;
}
