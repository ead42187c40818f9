package unnamed

import androidx.collection.ScatterSet
import androidx.compose.runtime.collection.ScatterSetWrapper

/**
 * Returns a [Set] implementation backed by this [ScatterSet].
 */
fun <T> ScatterSet<T>.asSet(): Set<T> = ScatterSetWrapper(this)
