/*
 * Holds three BigIntegers together with a ParameterScheme as a CryptoParameters value. Equality
 * and hashing use only the three numbers, so two triples that differ only in scheme compare equal.
 */
package unnamed;

import java.math.BigInteger;

public final class BigIntegerTriple implements CryptoParameters {
    public final BigInteger upper;
    public final ParameterScheme scheme;
    public final BigInteger lower;
    public final BigInteger middle;

    public BigIntegerTriple(BigInteger lower, BigInteger middle, BigInteger upper, ParameterScheme scheme) {
        this.upper = upper;
        this.lower = lower;
        this.middle = middle;
        this.scheme = scheme;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BigIntegerTriple)) {
            return false;
        }
        BigIntegerTriple o2 = (BigIntegerTriple) other;
        if (o2.lower.equals(this.lower) && o2.middle.equals(this.middle) && o2.upper.equals(this.upper)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The XOR agrees with equals. Swapping two values gives the same hash, but the two triples
        // still compare unequal.
        return (this.lower.hashCode() ^ this.middle.hashCode()) ^ this.upper.hashCode();
    }
}
