// Stand-in for the library callback (an action run for each activity as it is created, as a
// performance monitor's first-draw tracking registers it) that DrawListenerRegistry implements under
// this renamed name.
package unnamed;

/** Told of an activity. */
public interface ActivityListener {
    void onActivity(BaseActivity activity);
}
