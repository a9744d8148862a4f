package unnamed;

/** A settings view that shows its values again (DispatchRunnable kind 13). */
public interface SettingsView {
    void refresh();
}
