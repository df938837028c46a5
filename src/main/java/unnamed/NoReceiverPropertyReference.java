/*
 * Property reference with no bound receiver, so get and set take the receiver explicitly and
 * forward it to the getter and setter.
 */
package unnamed;

public class NoReceiverPropertyReference extends PropertyReferenceBase {
	public NoReceiverPropertyReference(Class owner, String name, String signature, int flags) {
		super(CallableRef.NO_RECEIVER, owner, name, signature, flags);
	}

	@Override
	public Object get(Object receiver) {
		return getGetter().call(receiver);
	}

	@Override
	public void set(Object receiver, Object value) {
		getSetter().call(receiver, value);
	}
}
