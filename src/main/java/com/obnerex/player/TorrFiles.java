package com.obnerex.player;

import java.io.IOException;

/** Torrent server listings for the browser. */
final class TorrFiles {
    /**
     * An IOException that carries only a message, with no code.
     */
    static final class StillLoading extends IOException {
        public StillLoading(String message) {
            super(message);
        }
    }
}
