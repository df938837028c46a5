package unnamed

class LazyMutableProperty<T, V : Any?> : ReceiverProperty<T, V>, MutableReceiverProperty<T, V> {

	constructor(owner: PropertyContainer,
	            name: String,
	            signature: String,
	            boundReceiver: Any?) : super(owner, name, signature, boundReceiver)

	constructor(owner: PropertyContainer, descriptor: PropertyDescriptor) : super(owner, descriptor)

	/**
	 * The setter is built on first use, not when the property is constructed.
	 */
	private val lazySetter: LazyValue2<SetterFunction<T, V>> = BaseUtils.lazy(LazyMode.PUBLICATION) {
		SetterFunction(this)
	}

	override fun set(receiver: T, value: V) {
		lazySetter.value.call(receiver, value)
	}

	override fun getSetter() = lazySetter.value

	/**
	 * Setter that passes the receiver and the value on to the given property.
	 * @param T the property receiver type
	 * @param V the property value type
	 */
	class SetterFunction<T, V : Any?>(private val property: LazyMutableProperty<T, V>) : PropertyBase.Setter<V>(), MutableReceiverProperty.Setter {

		/**
		 * The casts are unchecked under erasure, so a value of the wrong type is not rejected
		 * here.
		 */
		override fun invoke(receiver: Any?, value: Any?) = property.set(receiver as T, value as V)

		override fun getCallable(): CallableRef = property

		override fun getProperty(): PropertyBase = property

	}

}
