// Stand-in for media3 session's MediaItemPlayerTask, used under this renamed name: the step that
// hands the media items a controller asked for to the player; it is given them as a FormatConsumer.
package unnamed;

/** Hands resolved media items to the player. */
public interface ItemsHandler extends FormatConsumer {
}
