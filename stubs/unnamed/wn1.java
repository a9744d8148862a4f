// Stand-in for kotlin's Pair under the renamed name wn1: two values.
package unnamed;

import java.util.Objects;

public final class wn1 {
    public final Object first;
    public final Object second;

    public wn1(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof wn1 && Objects.equals(first, ((wn1) o).first) && Objects.equals(second, ((wn1) o).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
