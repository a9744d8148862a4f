/*
 * Holds a boolean array exactly as passed in, without copying it.
 */
package unnamed;

public final class BooleanArrayHolder {
    public final boolean[] flags;

    public BooleanArrayHolder(boolean[] flags) {
        this.flags = flags;
    }
}
