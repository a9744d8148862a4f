package unnamed;

import androidx.media3.common.C;

/**
 * A holder filled in steps. FtpDataSource builds one (kind 0) for an opened FTP transfer: the
 * data stream, the file size (-1 when unknown) and what closes the transfer.
 */
public final class OptionsBuilder {
    public final int kind;
    public Object stream;
    public long size = -1L;
    public Object closer;

    /** For PlayerOptions (kind 1): the stream's start time in us, its format and extra data. */
    public long timeUs = C.TIME_UNSET;
    public Object format;
    public Object data;

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }

    /** A builder for PlayerOptions, with no start time, format or data set. */
    public OptionsBuilder() {
        this(1);
    }

    /** The options set so far. */
    public PlayerOptions build() {
        return new PlayerOptions(this);
    }
}
