/*
 * Runtime-retained annotation, readable by reflection, carrying one AnnotationType value.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValueAnnotation {
  AnnotationType value();
}
