/*
 * Holds a named key with either text or a number, and equality compares name, type, text and value
 * together.
 */
package unnamed;

import j$.util.Objects;

public final class TypedKey {
    // type 1 requires hexadecimal text starting with 0x, type 2 carries a numeric value
    public final byte type;
    public final String name;
    public final String text;
    public final double value;

    /**
     * Any type is accepted here, and value stays 0, so a text key and a numeric key with the same
     * name still differ.
     */
    public TypedKey(String name, int type, String text) {
        Assertions.m(type != 1 || text.startsWith("0x") || text.startsWith("0X"));
        this.name = name;
        this.type = (byte) type;
        this.text = text;
        value = 0;
    }

    /**
     * Numeric keys always have type 2 and null text.
     */
    public TypedKey(String name, double value) {
        this.name = name;
        type = 2;
        this.value = value;
        text = null;
    }

    /**
     * Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the boxed
     * Double used in hashCode.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof TypedKey)) {
                return false;
            }
            TypedKey other = (TypedKey) o;
            return type == other.type && Double.compare(value, other.value) == 0 && name.equals(other.name) && Objects.equals(text, other.text);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, (int) type, value, text);
    }
}
