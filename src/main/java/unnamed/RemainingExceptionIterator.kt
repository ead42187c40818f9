/*
 * Implements Iterator over Measurable, but next, hasNext and itemFor each throw
 * NullPointerException whenever they are called.
 */
package unnamed

class RemainingExceptionIterator : Iterator<Measurable> {
    override fun next(): Measurable {
        throw NullPointerException()
    }

    override fun hasNext(): Boolean {
        throw NullPointerException()
    }

    fun itemFor(info: ItemInfo): Measurable {
        throw NullPointerException()
    }
}
