package com.obnerex.player;

import java.io.IOException;

/** FTP shares for the browser. */
final class FtpFiles {
    static final class FtpException extends IOException {
        public final int code;

        public FtpException(int code, String message) {
            // A null message becomes empty text, and surrounding whitespace is trimmed.
            super("FTP " + code + ": " + (message == null ? "" : message.trim()));
            this.code = code;
        }
    }
}
