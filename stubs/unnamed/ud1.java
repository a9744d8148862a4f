// Stand-in for a listener type of media3 session, renamed ud1 in the code; it is handed to an mx
// as a value.
package unnamed;

public interface ud1 {
}
