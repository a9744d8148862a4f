// Stand-in for a listener type of media3 session, renamed ud1 in the code; it is handed to a
// media3 Consumer as a value.
package unnamed;

public interface ud1 {
}
