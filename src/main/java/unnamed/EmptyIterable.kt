/*
 * Empty sequence: its iterator yields nothing, and dropping elements returns itself.
 */
package unnamed

private object EmptyIterable : FilterableSequence, IterableMarker {
    override fun iterator(): Iterator<Nothing> = EmptyIteratorHolder.instance
    override fun drop(n: Int) = this
}
