/*
 * Boxes a mutable long as a Number, and orders, equates and hashes it by the stored value alone.
 */
package unnamed;

public final class LongWrapper extends Number implements Comparable
{
    public long value;

    @Override
    public final int compareTo(Object second)
    {
        LongWrapper other = (LongWrapper)second;

        // An explicit three-way comparison cannot overflow the way a subtraction would, for
        // example when comparing -1 with Long.MAX_VALUE. A non-LongWrapper argument throws
        // ClassCastException at the cast.
        return this.value == other.value ? 0 : (this.value < other.value ? -1 : 1);
    }

    @Override
    public final double doubleValue()
    {
        return (double)this.value;
    }

    @Override
    public final boolean equals(Object second)
    {
        boolean result;

        if(!(second instanceof LongWrapper)) {
            result = false;
        }
        else {
            result = this.value == ((LongWrapper)second).value;
        }

        return result;
    }

    @Override
    public final float floatValue()
    {
        return (float)this.value;
    }

    @Override
    public final int hashCode()
    {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so 1L << 32 hashes to
        // 1.
        return (int)(this.value ^ this.value >>> 32);
    }

    @Override
    public final int intValue()
    {
        // Narrowing keeps only the low 32 bits, so 4294967297 gives 1.
        return (int)this.value;
    }

    @Override
    public final long longValue()
    {
        return this.value;
    }

    @Override
    public final String toString()
    {
        return String.valueOf(this.value);
    }
}
