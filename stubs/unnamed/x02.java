// Stand-in for Guava's RegularImmutableList, renamed x02 in the code: an ImmutableList (lx0) whose
// size the code reads as field o.
package unnamed;

public class x02 extends lx0 {
    public static final x02 p = new x02(new Object[0]);

    public final int o;

    public x02(Object[] items) {
        super(items);
        this.o = items.length;
    }
}
