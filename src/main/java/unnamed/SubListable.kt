/*
 * subList returns a view that reads through to source instead of a copy. SubListView maps each
 * index to source[offset + index] and checks bounds against its own size.
 */
package unnamed

interface SubListable<out E> : List<E>, IW0<E> {

  public override fun subList(fromIndex: Int, toIndex: Int): SubListable<E> {
    return SubListView(this, fromIndex, toIndex)
  }

  private class SubListView<E>(
    private val source: SubListable<E>,
    private val offset: Int,
    private val end: Int,
  ) : AbstractListBase<E>(), SubListable<E> {
    override val size: Int

    init {
      ListPreconditions.checkRange(offset, end, source.size)
      size = end - offset
    }

    override fun get(index: Int): E {
      ListPreconditions.checkElementIndex(index, size)
      return source[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): SubListable<E> {
      ListPreconditions.checkRange(fromIndex, toIndex, size)
      // Offsets add up on the original source, so subList(2, 8).subList(1, 3) views source indices
      // 3 until 5 without stacking views.
      return SubListView(source, offset + fromIndex, offset + toIndex)
    }
  }
}
