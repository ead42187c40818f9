package unnamed

/**
 * Something which has annotations that can be looked up.
 *
 */
interface Annotatable {

    /**
     * Each implementer supplies one Annotations value for lookups.
     */
    val annotations: Annotations
}
