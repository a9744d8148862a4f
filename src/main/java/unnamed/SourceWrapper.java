/*
 * Wraps a FormatInfo as a TypedEntry whose getType always returns the same fixed code.
 */
package unnamed;

public final class SourceWrapper implements TypedEntry {
    public final FormatInfo source;

    public SourceWrapper(FormatInfo source) {
        this.source = source;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
