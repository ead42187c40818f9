package unnamed

/**
 * A sequence that returns the values from the underlying [sequence] after transforming them through the given [transformer] function.
 */
class TransformingSequence<T, R>(private val sequence: Sequence<T>, private val transformer: (T) -> R) : Sequence<R> {
  /**
   * Each call starts a new iterator over the source, so this can be iterated again only if the
   * source can.
   */
  override fun iterator(): Iterator<R> = TransformingIterator()

  fun <E> flatMapIterable(iterator: (R) -> Iterator<E>): Sequence<E> =
    MappedSequence(sequence, transformer, iterator)

  private inner class TransformingIterator : Iterator<R> {
    private val iterator = sequence.iterator()
    override fun hasNext() = iterator.hasNext()
    // The transformer runs once per element as it is pulled, never ahead.
    override fun next(): R {
      return transformer(iterator.next())
    }
  }
}
