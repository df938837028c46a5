/*
 * A visitor that rejects every constructor: visitConstructor throws IllegalStateException through
 * error(), with the descriptor in the message.
 */
package unnamed

class NoConstructorsVisitor(target: Any?) : ConstructorVisitor(target) {

    override fun visitConstructor(descriptor: ConstructorRef, data: Unit): Unit =
        error("No constructors should appear here: $descriptor")
}
