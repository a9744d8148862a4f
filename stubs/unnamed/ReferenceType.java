// Stand-in for mbassador's References, used under this renamed name.
package unnamed;

/** How a subscription holds its listeners. */
public enum ReferenceType {
    Strong,
    Weak
}
