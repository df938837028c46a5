/*
 * On invoke, casts the bound receiver to ProtoDecoder and decodes the argument, cast to
 * ProtoReader, with the flag set to true.
 */
package unnamed

class ReceiverInvoker(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
    CallableReference(arity, receiver, owner, name, signature, flags), UnaryFunction<Any, Any> {

    override fun invoke(value: Any): Any {
        return (receiver as ProtoDecoder).decode(value as ProtoReader, true)
    }

}
