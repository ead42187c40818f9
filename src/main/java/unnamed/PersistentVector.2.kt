package unnamed

/**
 * Returns the 5-bit index of [index] at the trie level given by [shift].
 */
fun levelIndex(index: Int, shift: Int): Int {
  // For index 1000 and shift 5: (1000 shr 5) and 31 = 31.
  return index shr shift and 0x1f
}

fun <E> emptyVector(): PersistentVector<E> {
  return SmallVector.empty()
}

fun singletonArray(element: Any?): Array<Any?> {
  val trie = arrayOfNulls<Any?>(32)
  trie[0] = element
  return trie
}

/**
 * Returns the index at which the tail of a vector with [vectorSize] elements starts.
 */
fun tailOffset(vectorSize: Int): Int {
  // A size of 33 gives 32; a size of 32 gives 0.
  return (vectorSize - 1).and(0x1f.inv())
}
