/*
 * Describes a callable declaration through its type and value parameters; its dispatch, extension
 * and context receivers; its return type and suspend flag; the declarations it overrides; and its
 * original. accept hands it to a visitor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends Annotated, DeclarationDescriptor, SelfTyped<CallableDescriptor> {
    <V> V accept(Visitor<V> visitor);

    Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    ReceiverParameter getDispatchReceiver();

    CallableDescriptor getOriginal();

    ResolvedType getReturnType();

    ReceiverParameter getExtensionReceiver();

    List<ReceiverParameter> getContextReceiverParameters();

    List<TypeParameter2> getTypeParameters();

    List<ValueParameter> getValueParameters();

    boolean isSuspend();

    public interface Visitor<V> {
    }

}
