// Stand-in for the connection settings the code hands DrmSessionManager under this renamed name;
// the code calls no member of it.
package unnamed;

/** Settings of the connections made for licence requests. */
public interface ConnectionFactory {
}
