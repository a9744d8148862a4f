// Stand-in for the library enum that ValueAnnotation's value names; no caller names a constant.
package unnamed;

/** The kind of value an annotated element holds. */
public enum AnnotationType {
}
