// Stand-in for androidx.activity's ActivityResultRegistry launcher (the object register returns),
// used under this renamed name: the registry, key and contract a launch goes through.
package unnamed;

/** A registered launcher. */
public final class LauncherRecord {
    public final Object registry;
    public final Object key;
    public final Object contract;

    public LauncherRecord(ResultRegistry registry, String key, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}
