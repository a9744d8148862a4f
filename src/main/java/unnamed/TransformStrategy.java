/*
 * Holds one RpuMode choice, while the other two settings are always DoviConversion.CONVERT_TO_P8.
 * Equality, hashing and toString all depend on that single field.
 */
package unnamed;

public final class TransformStrategy {


    public final RpuMode doviHdr10Plus;

    public TransformStrategy(RpuMode doviHdr10Plus) {
        this.doviHdr10Plus = doviHdr10Plus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransformStrategy)) {
            return false;
        }
        TransformStrategy transformStrategy = (TransformStrategy) obj;
        // Compares by reference, which is correct for enum-like constants; the fixed settings are
        // never compared.
        return this.doviHdr10Plus == transformStrategy.doviHdr10Plus;
    }

    @Override
    public final int hashCode() {
        // The fixed constant is folded in twice, so hashes differ only by doviHdr10Plus, which
        // matches equals.
        return (((DoviConversion.CONVERT_TO_P8.hashCode() * 31) + DoviConversion.CONVERT_TO_P8.hashCode()) * 31) + this.doviHdr10Plus.hashCode();
    }

    @Override
    public final String toString() {
        DoviConversion doviP7Fel = DoviConversion.CONVERT_TO_P8;
        // doviP7Fel and doviP7Mel print the same constant.
        return "TransformStrategy(doviP7Fel=" + doviP7Fel + ", doviP7Mel=" + doviP7Fel + ", doviHdr10Plus=" + this.doviHdr10Plus + ')';
    }
}
