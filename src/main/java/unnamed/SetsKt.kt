package unnamed

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] collection.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public infix fun <T> Set<T>.minusElements(elements: Iterable<T>): Set<T> {
    // Any Iterable is accepted, and the Set and non-Set cases take different paths below.
    val other = elements.convertToListIfNotCollection()
    // Nothing to remove: the receiver's elements are returned as a new set.
    if (other.isEmpty()) {
        return this.toSet()
    }
    if (other is Set) {
        // Membership checks go straight to the Set, and filtering keeps the receiver's order.
        return this.filterNotTo(LinkedHashSet<T>()) { it in other }
    }
    // A copy of the receiver is made first, so removeAll leaves the receiver unchanged.
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

/**
 * Returns a set containing all elements of the original set except the first occurrence of the given [element].
 *
 * The returned set preserves the element iteration order of the original set.
 */
public infix fun <T> Set<T>.minusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    return this.filterTo(result) {
        // Set elements are unique, so at most one element can match; the flag skips any later
        // checks.
        if (!removed && it == element) {
            removed = true
            false
        } else {
            true
        }
    }
}

/**
 * Returns a set containing all elements of the original set and then all elements of the specified [elements] collection.
 *
 * The returned set preserves the element iteration order of the original set.
 */
public infix fun <T> Set<T>.plusElements(elements: Iterable<T>): Set<T> {
    // If the size of elements is known, capacity is the sum of both sizes: 3 + 5 gives
    // mapCapacity(8). Otherwise the receiver's size is doubled.
    val result = LinkedHashSet<T>(mapCapacity(elements.collectionSizeOrNull()?.let { this.size + it } ?: this.size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

/**
 * Returns a set containing all elements of the original set and then the specified [element].
 *
 * The returned set preserves the element iteration order of the original set.
 */
public infix fun <T> Set<T>.plusElement(element: T): Set<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
