/*
 * Typed element that reports validity, a value descriptor and annotations, and yields a source for
 * given type attributes.
 */
package unnamed;

public interface TypedValueSource extends TypedElement {

    public abstract TypedValueSource withParent(TypeAttributes typeAttributes);

    boolean isValid();

    ValueDescriptor getValue();

    Annotations getType();

}
