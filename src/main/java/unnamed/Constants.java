/*
 * Holds one int constant, NONE, set to zero.
 */
package unnamed;

public abstract class Constants {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
