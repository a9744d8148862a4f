package com.obnerex.player;

import java.io.IOException;

final class FtpFiles$FtpException extends IOException {
    public final int code;

    public FtpFiles$FtpException(int code, String message) {
        // A null message becomes empty text, and surrounding whitespace is trimmed.
        super("FTP " + code + ": " + (message == null ? "" : message.trim()));
        this.code = code;
    }
}
