package unnamed

import com.apollographql.apollo.api.Fragment

/** fragment CallTagFragment on PhoneCallTag { tagId: ID name color } */
data class CallTagFragment(
    val id: String,
    val name: String,
    val color: String,
) : Fragment.Data
