package unnamed

/**
 * Cached data for composing content.
 *
 * @property content The content to compose.
 * @property parameter A parameter passed through to [content].
 * @property composition The composition that owns [content].
 * @property slotTable The [GroupTable] backing [composition].
 * @property anchor An anchor that locates the group representing the invocation of [content].
 * @property invalidations The invalidated scopes recorded for [content].
 * @property locals The locally provided values recorded for [content].
 * @property nestedReferences The set of [ContentRecord] instances recorded in any
 * nested calls to [content].
 * */
class ContentRecord(
    val content: ContentHolder<Any?>,
    val parameter: Any?,
    val composition: SnapshotSession,
    val slotTable: GroupTable,
    val anchor: GroupAnchor,
    invalidations: List<Pair<InvalidationScope, Any?>>,
    val locals: LocalValueMap,
    val nestedReferences: List<ContentRecord>,
) {
    /**
     * A var so resolveInvalidations can swap in a longer list; the list itself is never mutated.
     */
    var invalidations: List<Pair<InvalidationScope, Any?>> = invalidations
        set(value) {
            field = value
        }
        get() {
            return field
        }

    /**
     * Appends the invalidations that [composition] holds for the group at [anchor].
     */
    fun resolveInvalidations() {
        // Throws ClassCastException unless composition is a CompositionImpl. The result is
        // concatenated onto the existing list rather than replacing it.
        invalidations = invalidations + (composition as CompositionImpl).extractInvalidations(anchor)
    }
}
