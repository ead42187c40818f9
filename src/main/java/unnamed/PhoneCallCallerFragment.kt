package unnamed

import com.apollographql.apollo.api.Fragment

/**
 * fragment PhoneCallCallerFragment on PhoneCallCaller { __typename ...PhoneContactResolverFragment
 * ...PhoneTeammateResolverFragment }: a contact or a teammate, as the caller's type says.
 */
data class PhoneCallCallerFragment(
    val __typename: String,
    val phoneContactResolverFragment: PhoneContactResolverFragment?,
    val phoneTeammateResolverFragment: PhoneTeammateResolverFragment?,
) : Fragment.Data
