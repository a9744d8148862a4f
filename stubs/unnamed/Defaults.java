// Stand-in for androidx.lifecycle's CreationExtras.Empty, which the code uses under this renamed
// name: no extra values for the ViewModel factory.
package unnamed;

/** Extra values given to a ViewModel factory; INSTANCE has none. */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
