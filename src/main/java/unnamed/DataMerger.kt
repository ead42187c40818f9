package unnamed

import androidx.work.Data

/**
 * Defines a strategy for merging multiple key, value pairs.
 *
 * Subclasses provide the merge logic.
 */
abstract class DataMerger {
    /**
     * Merges all the [key, value] into a new [Data] object.
     *
     * @param inputs of type [Data].
     */
    abstract fun merge(inputs: List<Data>): Data
}
