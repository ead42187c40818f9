/*
 * Holds a phone call's assignment as the fragment returns it: when it happened, who made it and
 * who received it, each person carrying its type name and teammate resolver data.
 */
package unnamed

import com.apollographql.apollo.api.Fragment
import java.util.Date

/**
 * fragment PhoneCallAssignedFragment on PhoneCallAssigned { at by { __typename ...PhoneTeammateResolverFragment }
 * to { __typename ...PhoneTeammateResolverFragment } }
 */
data class PhoneCallAssignedFragment(
    val at: Date?,
    val by: By?,
    val to: To,
) : Fragment.Data {

    /**
     * Only the assignee is required; the assigner and the time may be null.
     */
    data class By(
        val __typename: String,
        val phoneTeammateResolverFragment: PhoneTeammateResolverFragment,
    )

    data class To(
        val __typename: String,
        val phoneTeammateResolverFragment: PhoneTeammateResolverFragment,
    )
}
