/*
 * Tags the running thread's name with the coroutine's name and numeric id while the coroutine
 * runs. updateThreadName rewrites the name and returns the old one, and restoreThreadName puts
 * that returned value back, so the two calls must be paired. Equality and hashing depend only on
 * the mutable id.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * Context element that appends " @name#id" to the current thread's name while the coroutine runs.
 */
@IgnoreJRERequirement
class CoroutineId protected constructor() : AbstractCoroutineContextElement(CoroutineId), ThreadContextElement<String> {
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String = "CoroutineId($id)"
    override fun equals(other: Any?): Boolean =
        this === other || (other is CoroutineId && other.id == id)

    /**
     * id drives equals and hashCode, so changing it while the instance sits in a hash-based set or
     * map makes it unfindable there.
     */
    var id: Long = 0L

    override fun updateThreadName(context: CoroutineContext): String {
        val w = context[NamedCoroutineContext]
        // Falls back to "coroutine" when the context carries no NamedCoroutineContext.
        val name = w?.name ?: "coroutine"
        val thread = Thread.currentThread()
        val oldName = thread.name
        // Cuts off any earlier " @" suffix so tags don't pile up; with no suffix the whole old
        // name is kept. For example, "main @a#1" with name "b" and id 2 becomes "main @b#2".
        var lastIndex: Int = oldName.lastIndexOf(" @")
        if (lastIndex < 0) lastIndex = oldName.length
        thread.name = buildString(lastIndex + name.length + 10) {
            append(oldName, 0, lastIndex)
            append(" @")
            append(name)
            append('#')
            append(id)
        }
        return oldName
    }

    override fun restoreThreadName(context: CoroutineContext, oldState: String) {
        Thread.currentThread().name = oldState
    }

    companion object Key : CoroutineContext.Key<CoroutineId>
}
