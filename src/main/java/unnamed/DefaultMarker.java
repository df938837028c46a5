/*
 * Implements MarkerAnnotation in plain code as one shared instance that behaves like the reflected
 * annotation: equal to any MarkerAnnotation, hash 0 as the annotation contract gives for no
 * members, and the same toString form.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class DefaultMarker implements MarkerAnnotation {

  public static final DefaultMarker INSTANCE = new DefaultMarker();

  @Override
  public Class<? extends Annotation> annotationType() {
    return MarkerAnnotation.class;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof MarkerAnnotation;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public String toString() {
    return "@" + MarkerAnnotation.class.getName() + "()";
  }
}
