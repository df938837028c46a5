/*
 * Binds a ThreadOwner to the Thread passed at construction.
 */
package unnamed

class ThreadHolder(override val thread: Thread) : ThreadOwner()
