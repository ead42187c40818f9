/*
 * Concrete ThreadOwner whose thread is supplied at construction.
 */
package unnamed

class ThreadHolder(override val thread: Thread) : ThreadOwner()
