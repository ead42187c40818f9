package unnamed

import androidx.collection.ScatterSet

/**
 * Returns an empty, read-only [ScatterSet].
 */
public fun <E> emptyScatterSet(): ScatterSet<E> = EMPTY_SCATTER_SET as ScatterSet<E>

/**
 * Returns a new [MutableScatterSet].
 */
public fun <E> mutableScatterSet(): MutableScatterSet<E> = MutableScatterSet<E>()

/**
 * Creates a new [MutableScatterSet] with the two given elements.
 */
public fun <E> scatterSetOf(element1: E, element2: E): MutableScatterSet<E> {
    // Capacity 2 fits both elements. Equal elements collapse, leaving size 1.
    return MutableScatterSet<E>(2).apply {
        add(element1)
        add(element2)
    }
}

/**
 * One zero-capacity instance is shared for every element type.
 */
private val EMPTY_SCATTER_SET = MutableScatterSet<Any>(0)
