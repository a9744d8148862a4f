// Stand-in for media3's RtspMessageChannel under this renamed name: the channel whose sender
// (RtspMessageSender) writes RTSP messages; the sender uses none of its members.
package unnamed;

/** An RTSP message channel. */
public class MessageChannel {
}
