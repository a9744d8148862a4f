// Stand-in for a listener that the code calls under the renamed name ww1: E is told each new sa2
// value.
package unnamed;

public interface ww1 {
    void E(sa2 value);
}
