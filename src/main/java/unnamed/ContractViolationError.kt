/*
 * An Error subclass that carries only a message, with no cause.
 */
package unnamed

class ContractViolationError(message: String) : Error(message)
