// Stand-in for media3's Player.Listener under its renamed name and method letters: what the player
// reports to its listeners, on the main looper. Every method does nothing unless overridden.
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;

import java.util.List;

/** Player events. */
public interface wp1 {

    /** The current item changed (reason: 0 repeat, 1 auto, 2 seek, 3 playlist changed). */
    default void B(int reason, v91 mediaItem) {
    }

    /** Speed or pitch changed. */
    default void D(PlaybackParameters parameters) {
    }

    /** The commands the player accepts changed. */
    default void E(up1 commands) {
    }

    /** The player's error changed (null once cleared). */
    default void F(PlaybackException error) {
    }

    default void G(wf1 deviceInfo) {
    }

    /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
    default void H(int state) {
    }

    /** Shuffle mode changed. */
    default void J(boolean shuffle) {
    }

    /** The current item's tracks changed. */
    default void N(ws2 tracks) {
    }

    /** One round of events is over; events tells which kinds it held. */
    default void O(yp1 player, vp1 events) {
    }

    /** Whether the player is playing changed. */
    default void Q(boolean playing) {
    }

    /** The video size changed. */
    default void a(ky2 videoSize) {
    }

    /** The playback suppression reason changed. */
    default void b(int reason) {
    }

    /** The device was muted or unmuted. */
    default void c(boolean muted) {
    }

    /** The cues to show changed. */
    default void d(az cues) {
    }

    /** The audio session changed. */
    default void e(int audioSessionId) {
    }

    /** Playback failed. */
    default void f(PlaybackException error) {
    }

    /** The maximum seek-back increment changed. */
    default void g(int i) {
    }

    /** The surface size changed. */
    default void h(int width, int height) {
    }

    /** The position jumped (reason: 0 auto transition, 1 seek, 2 seek adjustment, 4 remove, 5 skip, 6 internal). */
    default void i(int reason, xp1 oldPosition, xp1 newPosition) {
    }

    /** Skipping silences was turned on or off. */
    default void j(boolean skipSilence) {
    }

    /** The repeat mode changed. */
    default void k(int repeatMode) {
    }

    /** Metadata was read from the stream. */
    default void l(da1 metadata) {
    }

    /** The item's metadata changed. */
    default void m(da1 metadata) {
    }

    /** The audio attributes changed. */
    default void q(bc attributes) {
    }

    /** The timeline changed (reason 0 playlist changed, 1 source update). */
    default void r(hq2 timeline, int reason) {
    }

    /** The track selection parameters changed. */
    default void s(ss2 parameters) {
    }

    /** Loading started or stopped. */
    default void u(boolean loading) {
    }

    /** The first video frame was shown. */
    default void v() {
    }

    /** The cues to show changed, as a list. */
    default void w(List cues) {
    }

    /** The device volume changed. */
    default void x(int volume, boolean muted) {
    }

    /** playWhenReady changed (reason: 1 user request, 2 audio focus, 3 becoming noisy, 4 remote, 5 end of item). */
    default void y(int reason, boolean playWhenReady) {
    }

    /** The player volume changed. */
    default void z(float volume) {
    }
}
