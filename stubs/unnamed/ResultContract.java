// Stand-in for androidx.activity's ActivityResultContract in its RequestMultiplePermissions form,
// used under this renamed name: what a launch asks the system for.
package unnamed;

/** A contract naming what a launcher requests. */
public final class ResultContract {
    public final String name;

    public ResultContract(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
