// Stand-in for the small class the code's shrinker made to cast platform audio objects (an outlined
// API-level helper), called under this renamed name.
package unnamed;

import android.media.AudioProfile;

public final class ProfileCasts {
    private ProfileCasts() {
    }

    /** The object as an AudioProfile (API 31 and up). */
    public static AudioProfile asAudioProfile(Object object) {
        return (AudioProfile) object;
    }
}
