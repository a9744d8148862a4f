// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (kotlin.jvm.internal.Reflection), which
// the code calls under this renamed name.
package unnamed;

/** Kotlin class references of Java classes. */
public final class Classes {
    private Classes() {
    }

    public static ClassRef toRef(Class cls) {
        return new ClassRef(cls);
    }
}
