// Stand-in for smbj's SmbConfig and its builder as the code uses them under this renamed name
// (timeouts given in seconds); build() makes the real SmbConfig.
package unnamed;

import com.hierynomus.smbj.SmbConfig;

import java.util.concurrent.TimeUnit;

/** SMB client settings. */
public final class SmbSettings {
    public long timeoutSeconds = 60;
    public long soTimeoutSeconds;
    /** The real smbj settings, made by build(). */
    public SmbConfig smbConfig;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Collects the settings; build() returns config with the real SmbConfig made. */
    public static final class Builder {
        public final SmbSettings config = new SmbSettings();

        /** The read, write and transaction timeout, in seconds. */
        public Builder withTimeout(long seconds) {
            config.timeoutSeconds = seconds;
            return this;
        }

        /** The socket timeout, in seconds. */
        public Builder withSoTimeout(long seconds) {
            config.soTimeoutSeconds = seconds;
            return this;
        }

        public SmbSettings build() {
            config.smbConfig = SmbConfig.builder()
                    .withTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
                    .withSoTimeout(config.soTimeoutSeconds, TimeUnit.SECONDS)
                    .build();
            return config;
        }
    }
}
