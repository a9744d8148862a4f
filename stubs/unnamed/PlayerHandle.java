// Stand-in for media3's Player interface as the code's wrappers hold it, used under this renamed
// name.
package unnamed;

/** A player the code's wrappers reach through. */
public interface PlayerHandle {
    /** The item playing now, or null. */
    MediaItemRecord getCurrentItem();

    /** Whether the player offers command (media3's Player.COMMAND_* numbers; 17 is COMMAND_GET_TIMELINE). */
    boolean hasCommand(int command);

    /** The playlist as a timeline. */
    Metadata getMetadata();

    void removeItem(int index);

    void setVolume(float volume);

    void play();

    void pause();

    boolean isPlaying();

    void setPlaybackSpeed(float speed);
}
