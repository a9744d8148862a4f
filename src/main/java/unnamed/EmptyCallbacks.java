/*
 * Declares no members and relies only on what Callbacks itself provides.
 */
package unnamed;

public final class EmptyCallbacks implements Callbacks {
}
