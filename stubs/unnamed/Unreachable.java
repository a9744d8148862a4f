// Stand-in for the shrinker's marker of code that cannot run: fails when it does.
package unnamed;

public final class Unreachable {
    private Unreachable() {
    }

    public static void fail() {
        throw new IllegalStateException("unreachable code was reached");
    }
}
