/*
 * Empty generic base that links an extension's value Type to its containing ProtoMessage type.
 */
package unnamed;

public abstract class TypedExtension<ContainingType extends ProtoMessage, Type> {
}
