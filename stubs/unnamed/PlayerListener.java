// Stand-in for media3's Player.Listener in the role the code gives it under this renamed name.
// Each method does nothing unless overridden.
package unnamed;

import java.util.List;

/** Told about changes of the playing item. */
public interface PlayerListener {
    /** The metadata of the item changed. */
    default void onMetadataChanged(MediaInfo info) {
    }

    default void onAttributesChanged(AudioSettings settings) {
    }

    default void onSizeChanged(VideoSizeInfo size) {
    }

    /** The cues on screen changed. */
    default void onGroupChanged(CueBatch cues) {
    }

    default void onSettingsChanged(Segment settings) {
    }

    /** The items (cues) changed. */
    default void onItemsChanged(List items) {
    }
}
