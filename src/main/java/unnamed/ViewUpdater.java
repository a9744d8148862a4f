package unnamed;

/** Brings a view up to date (DispatchRunnable kind 23). */
public interface ViewUpdater {
    void update();
}
