/*
 * Single-method mapper from a remote T to a CallActor, so a lambda can implement it.
 */
package unnamed

fun interface RemoteContactMapper<T> {
    fun toContact(remote: T): CallActor
}
