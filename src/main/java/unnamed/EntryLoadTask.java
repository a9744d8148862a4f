package unnamed;

/** Loads the catalog's entries for a screen (run as DispatchRunnable's default kind). */
public final class EntryLoadTask {
    public final BaseActivity activity;

    public EntryLoadTask(BaseActivity activity) {
        this.activity = activity;
    }
}
