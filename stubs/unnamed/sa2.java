// Stand-in for the value handed to ww1 listeners, renamed sa2 in the code; the code reads none of
// its members.
package unnamed;

public class sa2 {
}
