package com.obnerex.player;

import android.app.Activity;

/** A task bound to an activity, of the given kind (2: a torrent entry's task). */
public final class ActivityTask implements PlaybackInfo {
    public final Activity activity;
    public final byte kind;

    public ActivityTask(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
