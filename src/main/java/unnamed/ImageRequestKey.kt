/*
 * Serves as a cache or comparison key for an image request, built from the model, a comparator and
 * an image loader.
 */
package unnamed

internal class ImageRequestKey(
    val model: Any,
    val equalityDelegate: ModelComparator,
    val imageLoader: coil3.e,
) {
    /**
     * Two keys match only with an equal comparator, models that comparator calls the same, and
     * equal image loaders.
     */
    override fun equals(other: Any?) =
        this === other ||
            other is ImageRequestKey &&
                equalityDelegate == other.equalityDelegate &&
                equalityDelegate.isSame(model, other.model) &&
                imageLoader == other.imageLoader

    override fun hashCode(): Int {
        var result = equalityDelegate.hashCode()
        // The model hash comes from the comparator's hashOf, so equal keys hash alike as long as
        // hashOf agrees with isSame.
        result = 31 * result + equalityDelegate.hashOf(model)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
