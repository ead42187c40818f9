package unnamed

import java.util.Collections

/**
 * Return an unmodifiable view of the specific set.
 *
 * See: [Collections.unmodifiableSet]
 */
internal fun <T> Set<T>.toUnmodifiableSet(): Set<T> {
    // Returns a view, not a copy: later changes to this set show through.
    return Collections.unmodifiableSet(this)
}
