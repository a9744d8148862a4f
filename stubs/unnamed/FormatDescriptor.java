// Stand-in for media3's description of a stream's format as PlayerOptions (the options an audio
// processor is flushed with) carries it under this renamed name; nothing reads its members.
package unnamed;

/** The format of the stream an audio processor is flushed for. */
public final class FormatDescriptor {
}
