package com.obnerex.player;

import java.io.IOException;

/**
 * An IOException that carries only a message, with no code.
 */
final class TorrFiles$StillLoading extends IOException {
    public TorrFiles$StillLoading(String message) {
        super(message);
    }
}
