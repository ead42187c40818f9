/*
 * Exposes a CopyOnWriteArraySet as a MutableSet by forwarding every call, so reads need no locking
 * while each write copies the backing array.
 */
package unnamed

import java.util.concurrent.CopyOnWriteArraySet

/**
 * A simple wrapper around [java.util.concurrent.CopyOnWriteArraySet] exposed as a [MutableSet].
 */
public class CopyOnWriteSet<T : Any> : MutableSet<T> {
    override val size: Int
        get() {
            // On a collection, count() returns its size, so this is the backing set's size.
            return items.count()
        }

    private val items = CopyOnWriteArraySet<T>()

    override fun add(element: T) = items.add(element)
    override fun addAll(elements: Collection<T>) = items.addAll(elements)
    override fun clear() = items.clear()
    override fun contains(element: T) = items.contains(element)
    override fun containsAll(elements: Collection<T>) = items.containsAll(elements)
    override fun isEmpty() = items.isEmpty()
    /**
     * The iterator walks a snapshot taken when it is created, and calling remove on it is not
     * supported.
     */
    override fun iterator() = items.iterator()
    override fun remove(element: T) = items.remove(element)
    override fun removeAll(elements: Collection<T>) = items.removeAll(elements)
    override fun retainAll(elements: Collection<T>) = items.retainAll(elements)
}
