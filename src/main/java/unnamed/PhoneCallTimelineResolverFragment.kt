/*
 * Holds Apollo fragment data: an optional entity whose optional last selected branch carries a
 * digits string.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class PhoneCallTimelineResolverFragment(
    val entity: Entity?
) : Fragment.Data {
    data class Entity(
        val lastSelectedBranch: LastSelectedBranch?
    )

    data class LastSelectedBranch(
        val digits: String
    )
}
