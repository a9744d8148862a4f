/*
 * Decides whether an audio format passes a channel-count limit. A format passes when the
 * parameters don't constrain channel count, the selector's skip flag is true, or the count is
 * unknown or at most two. Multichannel Dolby formats pass outright unless a supported spatializer
 * exists. Otherwise a multichannel format passes only if the spatializer is available, enabled and
 * can spatialize it with the selector's audio attributes.
 */
package unnamed;

import android.os.Build;

public final class PassthroughPredicate implements Condition {
    public final AudioSelector capabilities;
    public final SelectionParameters tunneling;

    public PassthroughPredicate(AudioSelector capabilities, SelectionParameters tunneling) {
        this.capabilities = capabilities;
        this.tunneling = tunneling;
    }

    @Override
    public final boolean apply(Object object) {
        FormatInfo format = (FormatInfo) object;
        AudioSelector selector = this.capabilities;
        if (this.tunneling.constrainChannelCount) {
            Boolean skip = selector.skipChannelCheck;
            // A null skip flag counts as false, so the check still runs.
            if (skip == null || !skip) {
                int channelCount = format.channelCount;
                // A count of -1 means unknown and passes, just as mono and stereo do.
                if (channelCount != -1 && channelCount > 2) {
                    String mimeType = format.mimeType;
                    if (mimeType != null) {
                        switch (mimeType) {
                            case "audio/eac3-joc":
                            case "audio/ac3":
                            case "audio/ac4":
                            case "audio/eac3":
                                // Dolby formats pass unless a supported spatializer is present
                                if (Build.VERSION.SDK_INT >= 32) {
                                    SpatializerHelper spatializer = selector.spatializer;
                                    if (spatializer != null && spatializer.supported) {
                                        break;
                                    }
                                }
                                return true;
                            default:
                                break;
                        }
                    }

                    // For example, a six-channel non-Dolby format on SDK 31 skips this block and
                    // is rejected.
                    if (Build.VERSION.SDK_INT >= 32) {
                        SpatializerHelper spatializer = selector.spatializer;
                        if (spatializer != null && spatializer.supported && spatializer.isAvailable()
                                && selector.spatializer.isEnabled()
                                && selector.spatializer.canSpatialize(selector.audioAttributes, format)) {
                            return true;
                        }
                    }

                    return false;
                }
            }
        }

        return true;
    }
}
