package unnamed

import com.apollographql.apollo.api.Fragment
import com.garrotia.api.graphql.type.ExternalNumberSource

/** fragment ExternalNumberFragment on ExternalNumber { phoneNumber source } */
data class ExternalNumberFragment(
    val phoneNumber: String,
    val source: ExternalNumberSource,
) : Fragment.Data
