package unnamed

/**
   * Returns the size of this iterable when the iterable is a Collection or the default size
   * otherwise.
   */
fun<T> Iterable<T>.sizeOrDefault(defaultSize: Int): Int =
  if (this is Collection<*>) this.size else defaultSize

/**
   * Returns the size of this iterable, or `null` if it is not a Collection.
   */
fun<T> Iterable<T>.sizeOrNull(): Int? = if (this is Collection<*>) this.size else null

/**
   * Flattens the given iterable of iterables into a single list.
   */
fun<T> Iterable<Iterable<T>>.flatten(): List<T> {
  // Keeps the input order; an empty input gives an empty list.
  val result = mutableListOf<T>()
  forEach { result.addAll(it) }
  return result
}
