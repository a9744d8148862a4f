package com.obnerex.player;

import android.content.Context;

/** Stores a setting's new value; the settings screens pass one per list they edit. */
public interface ValueConsumer {
    void accept(Context context, String value);
}
