package unnamed

import com.apollographql.apollo.api.Fragment

/**
 * fragment EngagementAuthorFragment on EngagementAuthor { __typename ...PhoneContactResolverFragment
 * ...PhoneTeammateResolverFragment ...SystemEntityFragment }: the fragment of the author's type is set, the others are null.
 */
data class EngagementAuthorFragment(
    val __typename: String,
    val phoneContactResolverFragment: PhoneContactResolverFragment?,
    val phoneTeammateResolverFragment: PhoneTeammateResolverFragment?,
    val systemEntityFragment: SystemEntityFragment?,
) : Fragment.Data
