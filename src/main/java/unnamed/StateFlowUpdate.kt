package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Replaces the value with [transform] applied to it, retrying if another writer changed it
 * meanwhile.
 */
fun <T> MutableStateFlow<T>.tryUpdate(transform: T.() -> T) = update { it.transform() }
