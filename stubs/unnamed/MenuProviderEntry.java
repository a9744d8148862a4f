// Stand-in for the entries of androidx.core's MenuHostHelper under the name the code uses: a
// provider that adds items to a host's menu and refreshes them before it is shown.
package unnamed;

public class MenuProviderEntry {
    /** Adds and updates a host's menu items. */
    public interface Provider {
        void refresh();
    }

    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }
}
