// Stand-in for Kotlin's ClassReference (kotlin.jvm.internal.ClassReference), which the code uses
// under this renamed name: a class as Kotlin sees it. classNames maps Java class names to their
// Kotlin names.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A Java class and its Kotlin name table. */
public final class ClassRef {
    /** Java class name to Kotlin qualified name, for the types Kotlin maps. */
    public static final Map<String, String> classNames = new HashMap<>();

    static {
        String[][] primitives = {{"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
                {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"}};
        for (String[] p : primitives) {
            classNames.put(p[0], "kotlin." + p[1]);
        }
        String[] wrappers = {"java.lang.Boolean", "java.lang.Character", "java.lang.Byte", "java.lang.Short",
                "java.lang.Integer", "java.lang.Float", "java.lang.Long", "java.lang.Double"};
        for (int i = 0; i < wrappers.length; i++) {
            classNames.put(wrappers[i], "kotlin." + primitives[i][1]);
        }
        classNames.put("java.lang.Object", "kotlin.Any");
        classNames.put("java.lang.String", "kotlin.String");
        classNames.put("java.lang.CharSequence", "kotlin.CharSequence");
        classNames.put("java.lang.Throwable", "kotlin.Throwable");
        classNames.put("java.lang.Cloneable", "kotlin.Cloneable");
        classNames.put("java.lang.Number", "kotlin.Number");
        classNames.put("java.lang.Comparable", "kotlin.Comparable");
        classNames.put("java.lang.Enum", "kotlin.Enum");
        classNames.put("java.lang.annotation.Annotation", "kotlin.Annotation");
        classNames.put("java.lang.Iterable", "kotlin.collections.Iterable");
        classNames.put("java.util.Iterator", "kotlin.collections.Iterator");
        classNames.put("java.util.Collection", "kotlin.collections.Collection");
        classNames.put("java.util.List", "kotlin.collections.List");
        classNames.put("java.util.Set", "kotlin.collections.Set");
        classNames.put("java.util.ListIterator", "kotlin.collections.ListIterator");
        classNames.put("java.util.Map", "kotlin.collections.Map");
        classNames.put("java.util.Map$Entry", "kotlin.collections.Map.Entry");
    }

    public final Class javaClass;

    public ClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }
}
