/*
 * A marker interface adding nothing to MessageBase beyond a distinct type.
 */
package unnamed

interface ExtendableMessage : MessageBase
