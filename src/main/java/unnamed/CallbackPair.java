package unnamed;

/**
 * Two values a background job calls back into, taken together: the activity to run on
 * ({@link android.app.Activity#runOnUiThread}) and what it updates there (the update download's
 * progress target, or its dialog).
 */
public final class CallbackPair {
    public final Object primary;
    public final Object secondary;

    public CallbackPair(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
