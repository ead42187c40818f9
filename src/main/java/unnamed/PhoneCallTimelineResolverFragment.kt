package unnamed

/**
 * Both entity and its last selected branch may be null; check each.
 */
data class PhoneCallTimelineResolverFragment(
    val entity: Entity?
) : Data2 {
    data class Entity(
        val lastSelectedBranch: LastSelectedBranch?
    )

    data class LastSelectedBranch(
        val digits: String
    )
}
