/*
 * Makes java.util.AbstractList usable as a Kotlin MutableList by requiring subclasses to implement
 * size and the positional mutators.
 */
package unnamed

import java.util.AbstractList

abstract class SizedList<E>: AbstractList<E>(), MutableList<E> {

	abstract override val size: Int

	abstract override fun add(index: Int, element: E)

	abstract override fun removeAt(index: Int): E

	abstract override fun set(index: Int, element: E): E
}
